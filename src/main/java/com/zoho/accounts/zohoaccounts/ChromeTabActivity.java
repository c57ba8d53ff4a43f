/*
 * Shows a sign-in URL in a browser Custom Tab and turns the way the tab ends into an SDK result.
 * onCreate reads the URL, purpose code and toolbar color from the intent and adds a state
 * parameter when the URL has none. It then picks a browser package that offers a Custom Tabs
 * service, preferring the default browser and skipping the one last recorded as problematic, and
 * starts binding to it. The SDK is marked active and keeps a reference to this activity, through
 * which CustomTabReceiver can set errorCode and callbackEnabled. onResume finishes the activity
 * when shouldCheckResult is set, and onDestroy reports errorCode to the token or signup callback,
 * relaunches after a data-center change, or records the browser as problematic and relaunches.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;

import com.zoho.invoicegenerator.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChromeTabActivity extends AppCompatActivity {

    public ChromeTabUtil tabUtil = null;
    public static final int RESULT_NONE = 0;
    /**
     * finishedNavigation is set when the tab reports TAB_HIDDEN; callbackEnabled decides whether
     * onDestroy reports a result; shouldCheckResult lets onResume finish the activity.
     */
    public boolean shouldCheckResult = false, finishedNavigation = false, callbackEnabled = true;
    /**
     * Purpose code from the intent, -1 when absent; 2 routes failures to the signup callback, and
     * 0 or 1 allow a relaunch after a data-center change.
     */
    public int urlFor;
    /**
     * Defaults to user_cancelled, so closing without any other signal reports a cancellation.
     */
    public IAMErrorCodes errorCode = IAMErrorCodes.user_cancelled;
    /**
     * Set by onNewIntent and read by onResume to tell a return through a new intent from a plain
     * return to this activity.
     */
    public boolean hasNewIntent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chrome_tab);
        IAMConfig config = IAMConfig.instance;
        config.getClass();

        Intent intent = getIntent();
        urlFor = intent.getIntExtra("com.zoho.accounts.url_for", -1);
        // Marks the tab active and registers this activity before any step that can finish it;
        // onDestroy clears the reference.
        IAMOAuth2SDK.getInstance(ChromeTabActivity.this).setChromeTabActive(true);
        ((IAMOAuth2SDKImpl) IAMOAuth2SDK.getInstance(ChromeTabActivity.this)).chromeTabActivity = this;

        // The extra defaults to true, so a state parameter is added unless the caller turns it
        // off.
        boolean state = intent.getBooleanExtra("com.zoho.accounts.url.state.parameter", true);
        HashMap<String, String> params = new HashMap<>();
        if (state) {
            params.put("state", (IAMOAuth2SDK.getInstance(ChromeTabActivity.this).getStateParameter(ChromeTabActivity.this, urlFor)));
        }

        // An error_code extra replaces the default user_cancelled, so a later close reports that
        // code instead.
        if (getIntent().hasExtra("error_code")) {
            errorCode = Util.getErrorCode(getIntent().getStringExtra("error_code"));
        }
        new ChromeTabUtil();
        String authURL = intent.getStringExtra("com.zoho.accounts.url");
        ChromeTabUtil.ServiceCallback callback = new ChromeTabUtil.ServiceCallback() {
        };
        CustomTabsCallback customTabsCallback = new CustomTabsCallback() {
            @Override
            public void onNavigationEvent(int navigationEvent, @Nullable Bundle extras) {
                super.onNavigationEvent(navigationEvent, extras);
                if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
                    finishedNavigation = true;
                }
            }
        };
        // The state is appended only when the URL has none, so a state supplied by the caller is
        // kept.
        if (authURL != null && Uri.parse(authURL).getQueryParameter("state") == null) {
            authURL = URLUtils.appendQueryParams(Uri.parse(authURL), params).toString();
        }
        // With no URL the activity finishes at once; onDestroy then sees a null tabUtil, takes its
        // first branch and reports errorCode to the callbacks.
        if (authURL != null && !authURL.isEmpty()) {
            int colorPrimary;
            int urlFor1 = urlFor;
            // -2 marks a missing color; the toolbar then falls back to the app's color resource
            // named colorPrimary.
            colorPrimary = getIntent().getIntExtra("com.zoho.accounts.color", -2);
            if(-2 == colorPrimary){
                colorPrimary = getIntent().getIntExtra("com.zoho.accounts.color", -2);
            }
            ChromeTabUtil util = new ChromeTabUtil(0);
            util.context = this;
            util.url = authURL;
            util.urlFor = urlFor1;
            if (colorPrimary != -2) {
                util.toolbarColor = colorPrimary;
            } else {
                // getIdentifier looks the resource up by name in this app's package, so the app
                // needs a color named colorPrimary.
                util.toolbarColor = androidx.core.content.ContextCompat.getColor(this, getResources().getIdentifier("colorPrimary", "color", getPackageName()));
            }
            util.serviceCallback = callback;
            util.navigationCallback = customTabsCallback;
            // Binding is attempted only while the util has no connected client.
            if (util.client == null) {
                util.connection = new ChromeTabUtil$1(util);
                Context context = util.context;
                ArrayList<CustomTabBrowser> browsers = new ArrayList<>();
                String browserPackage = null;
                if (context != null) {
                    // Collect browsers that can handle web links and offer a Custom Tabs service.
                    PackageManager packageManager = context.getPackageManager();
                    // A plain https view intent finds the apps that act as browsers;
                    // resolveActivity with MATCH_DEFAULT_ONLY gives the user's default browser, if
                    // one is set.
                    Uri uri = Uri.parse("https://www.zoho.com");
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                    List<ResolveInfo> resolvedActivities = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL);
                    ResolveInfo defaultActivity = packageManager.resolveActivity(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolvedActivities != null && !resolvedActivities.isEmpty()) {
                        for (ResolveInfo info : resolvedActivities) {
                            Intent serviceIntent = new Intent();
                            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                            serviceIntent.setPackage(info.activityInfo.packageName);
                            // Only packages that also expose the Custom Tabs service action are
                            // kept.
                            if (packageManager.resolveService(serviceIntent, 0) != null) {
                                ActivityInfo activityInfo;
                                String defaultPackage;
                                if (defaultActivity != null && (activityInfo = defaultActivity.activityInfo) != null) {
                                    defaultPackage = activityInfo.packageName;
                                } else {
                                    defaultPackage = null;
                                }
                                // The default browser is added through the two-argument
                                // constructor and every other browser through the one-argument
                                // one.
                                if (defaultPackage != null && defaultPackage.equals(info.activityInfo.packageName)) {
                                    browsers.add(new CustomTabBrowser(info.activityInfo.packageName, 0));
                                    continue;
                                }
                                browsers.add(new CustomTabBrowser(info.activityInfo.packageName));
                            }
                        }
                    }
                }
                // Set by onDestroy when the chosen browser neither bound nor sent TAB_HIDDEN;
                // remove uses equals, so a match depends on how CustomTabBrowser defines equality.
                String problematicBrowser = PreferenceHelper.getPlainPreference(context, "problematic_browser");
                if (problematicBrowser != null) {
                    browsers.remove(new CustomTabBrowser(problematicBrowser));
                }
                // Picks the first entry flagged isDefault, otherwise the first collected: for [A,
                // B(default)] it picks B, for [A, B] it picks A, and with no entries the package
                // stays null.
                if (!browsers.isEmpty()) {
                    for (CustomTabBrowser browser : browsers) {
                        "com.android.chrome".equals(browser.packageName);
                        if (browser.isDefault && browserPackage == null) {
                            browserPackage = browser.packageName;
                        }
                    }
                    if (browserPackage == null) {
                        browserPackage = browsers.get(0).packageName;
                    }
                }
                util.browserPackage = browserPackage;
                try {
                    // When there is no package or the bind returns false, ServiceBindFallback runs
                    // on the main thread 500 ms later with the same util.
                    if (browserPackage == null || !CustomTabsClient.bindCustomTabsService(util.context, browserPackage, util.connection)) {
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).postDelayed(new ServiceBindFallback(util), 500L);
                    }
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }
            // Stored so that onDestroy can unbind the connection and check whether a client or
            // browser was found.
            tabUtil = util;
        } else {
            config.getClass();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Normal teardown: the stored problematic browser is overwritten. The else branch
            // covers a pending sign-in whose found browser never bound its service nor sent TAB_HIDDEN.
            if (isChangingConfigurations() || finishedNavigation || tabUtil == null || tabUtil.client != null || tabUtil.browserPackage == null || !callbackEnabled) {
                PreferenceHelper.putPlainPreference(this, "problematic_browser", "");
                if (tabUtil != null) {
                    // The service is unbound only when a connection exists; client, session and
                    // connection are then nulled so nothing uses the dead binding.
                    if (tabUtil.connection != null) {
                        try {
                            tabUtil.context.unbindService(tabUtil.connection);
                        } catch (Exception e) {
                            LogUtil.logException(e);
                        }

                        tabUtil.client = null;
                        tabUtil.session = null;
                        tabUtil.connection = null;
                    }
                    tabUtil = null;
                }
                ((IAMOAuth2SDKImpl) IAMOAuth2SDK.getInstance(ChromeTabActivity.this)).chromeTabActivity = null;
                if (callbackEnabled) {
                    // A data-center change does not report a failure; it relaunches for purposes 0
                    // and 1, and the active flag stays set.
                    if (errorCode == IAMErrorCodes.user_change_dc) {
                        int urlFor = getIntent().getIntExtra("com.zoho.accounts.url_for", -1);
                        // tabUtil is null by this point in every case, so a fresh util carrying
                        // only urlFor is used for the relaunch.
                        ChromeTabUtil util = tabUtil;
                        if (util == null) {
                            util = new ChromeTabUtil(0);
                            util.urlFor = urlFor;
                        }
                        if (urlFor == 0 || urlFor == 1) {
                            util.relaunch(ChromeTabActivity.this, true);
                        }
                    } else {
                        IAMOAuth2SDKImpl.Companion.getClass();
                        int i = this.urlFor;
                        IAMErrorCodes error = this.errorCode;
                        IAMOAuth2SDKImpl.Companion.getClass();
                        IAMTokenCallback tokenCallback = IAMOAuth2SDKImpl.amTokenCallbackInstance;
                        IAMTokenCallback signupCallback = IAMOAuth2SDKImpl.signupCallbackInstance;
                        // Purpose 2 with a registered signup callback goes to that callback,
                        // otherwise to the token callback; when neither is registered nothing is
                        // reported.
                        if (2 == i && signupCallback != null) {
                            signupCallback.onTokenFetchFailed(error);
                        } else if (tokenCallback != null) {
                            tokenCallback.onTokenFetchFailed(error);
                        }
                        IAMOAuth2SDK.getInstance(getApplicationContext()).setChromeTabActive(false);
                    }
                }
            } else {
                // Records the browser so the next onCreate leaves it out of the candidates, then
                // relaunches the flow.
                PreferenceHelper.putPlainPreference(this, "problematic_browser", tabUtil.browserPackage);
                if (tabUtil.browserPackage != null) {
                    new ChromeTabUtil().relaunch(ChromeTabActivity.this, false);
                }
            }
        } catch (Exception e) {
            // Any failure during teardown is reported as chrome_tab_dismissed with the exception
            // as its trace, routed to the signup or token callback as above, and the activity
            // finishes.
            getApplicationContext();
            LogUtil.logException(e);
            IAMErrorCodes dismissedError = IAMErrorCodes.chrome_tab_dismissed;
            dismissedError.trace = e;
            int i = this.urlFor;
            IAMOAuth2SDKImpl.Companion.getClass();
            IAMTokenCallback tokenCallback = IAMOAuth2SDKImpl.amTokenCallbackInstance;
            IAMTokenCallback signupCallback = IAMOAuth2SDKImpl.signupCallbackInstance;
            if (2 == i && signupCallback != null) {
                signupCallback.onTokenFetchFailed(dismissedError);
            } else if (tokenCallback != null) {
                tokenCallback.onTokenFetchFailed(dismissedError);
            }
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets later getIntent calls, such as the url_for read in onDestroy,
        // see the new extras.
        setIntent(intent);
        hasNewIntent = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each path finishes the activity. user_feedback keeps its code; a new intent or a pending
        // data-center change leaves user_change_dc, which makes onDestroy relaunch; a plain return
        // becomes user_cancelled, which onDestroy reports.
        if (shouldCheckResult) {
            if (hasNewIntent || errorCode == IAMErrorCodes.user_change_dc) {
                if (errorCode == IAMErrorCodes.user_feedback) {
                    IAMConfig config = IAMConfig.instance;
                    config.getClass();
                    finish();
                } else {
                    hasNewIntent = false; errorCode = IAMErrorCodes.user_change_dc; callbackEnabled = true; IAMConfig config = IAMConfig.instance; config.getClass(); finish();
                }
            } else {
                errorCode = IAMErrorCodes.user_cancelled;
                callbackEnabled = true;
                IAMConfig config = IAMConfig.instance;
                config.getClass();
                finish();
            }
        }
    }
}
