/*
 * Once bound, stores the client and a new session on the ChromeTabUtil and launches its URL; on
 * disconnect it clears both.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.ComponentName;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;

/** Opens the util's URL in a custom tab as soon as the browser's tab service is bound. */
class ChromeTabUtil$1 extends CustomTabsServiceConnection {
    private final ChromeTabUtil util;

    ChromeTabUtil$1(ChromeTabUtil util) {
        this.util = util;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        util.client = client;
        // The browser is warmed up before the session is created; the session carries the util's
        // navigation callback.
        client.warmup(0L);
        util.session = client.newSession(util.navigationCallback);
        CustomTabsIntent tab = new CustomTabsIntent.Builder(util.session).setToolbarColor(util.toolbarColor).build();
        // setPackage pins the launch to the browser whose service was bound, rather than one the
        // system chooses.
        tab.intent.setPackage(util.browserPackage);
        tab.launchUrl(util.context, Uri.parse(util.url));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        util.client = null;
        util.session = null;
    }
}
