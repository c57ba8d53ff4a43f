/*
 * Opens ChromeTabUtil's url with a plain view intent, but only while no client is set and a
 * context is present; otherwise it does nothing.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Intent;
import android.net.Uri;

/** Without a custom-tab browser the URL opens in whatever app views web links. */
class ServiceBindFallback implements Runnable {
    private final ChromeTabUtil util;

    ServiceBindFallback(ChromeTabUtil util) {
        this.util = util;
    }

    @Override
    public void run() {
        if (util.client == null && util.context != null) {
            util.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(util.url)));
        }
    }
}
