/*
 * Holds the state of one custom-tab launch in public fields that ChromeTabUtil$1 reads and writes,
 * and can restart ChromeTabActivity for the same URL.
 */
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

/**
 * Opens a URL in a custom tab: ChromeTabActivity fills these fields and binds the browser's tab
 * service; ChromeTabUtil$1 opens the tab once bound, ServiceBindFallback when no browser binds.
 */
public class ChromeTabUtil {
    public Context context;
    public String url;
    /**
     * Stays -1 unless the constructor is given a value; relaunch forwards it as the url_for extra.
     */
    public int urlFor = -1;
    public int toolbarColor;
    public ServiceCallback serviceCallback;
    public CustomTabsCallback navigationCallback;
    public CustomTabsClient client;
    public CustomTabsServiceConnection connection;
    public CustomTabsSession session;
    public String browserPackage;

    public ChromeTabUtil() {
    }

    public ChromeTabUtil(int urlFor) {
        this.urlFor = urlFor;
    }

    /** Told about the tab service of the browser. */
    public interface ServiceCallback {
    }

    /** Starts the tab activity for the intent's URL. */
    public void openTab(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Opens the tab again with the URL the activity was started with, e.g. after the user changed
     * the data centre or the browser failed.
     */
    public void relaunch(Activity activity, boolean dcChanged) {
        Intent intent = new Intent(activity, ChromeTabActivity.class);
        Intent started = activity.getIntent();
        // The url field wins; otherwise the URL extra the current activity was started with is
        // reused. With neither, relaunch returns without opening anything.
        String tabUrl = url != null ? url : started.getStringExtra("com.zoho.accounts.url");
        if (tabUrl == null) {
            return;
        }
        intent.putExtra("com.zoho.accounts.url", tabUrl);
        intent.putExtra("com.zoho.accounts.url_for", urlFor);
        // True unless the data centre changed, e.g. relaunch(activity, true) puts false.
        intent.putExtra("com.zoho.accounts.url.state.parameter", !dcChanged);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // openTab only starts the intent, so overriding it changes how every relaunch is started.
        openTab(activity, intent);
    }
}
