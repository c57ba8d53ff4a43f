/*
 * Routes a broadcast sent from the Custom Tab. With the feedback extra set, it marks the
 * registered ChromeTabActivity to report user_feedback and starts that activity again with
 * clear-top and no animation. Otherwise it opens BottomSheetHostActivity in a new task and passes
 * along the url_for code.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomTabReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, ChromeTabActivity.class);
        if (intent.getBooleanExtra("feedback", false)) {
            // When no ChromeTabActivity is registered with the SDK, the feedback broadcast does
            // nothing.
            ChromeTabActivity activity = ((IAMOAuth2SDKImpl) IAMOAuth2SDK.getInstance(context)).chromeTabActivity;
            if (activity != null) {
                activity.errorCode = IAMErrorCodes.user_feedback;
                activity.callbackEnabled = true;
                i = new Intent(activity.getApplicationContext(), ChromeTabActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(i);
            }
        } else {
            i = new Intent(context, BottomSheetHostActivity.class);
            i.putExtra("com.zoho.accounts.url_for", intent.getIntExtra("com.zoho.accounts.url_for", -1));
            // NEW_TASK is required because the start comes from a receiver context, not an
            // activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
