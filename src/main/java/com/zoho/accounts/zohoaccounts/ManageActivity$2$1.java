/*
 * Handles the remove choice for one listed user. It shows the progress bar, asks AccountsHandler
 * to revoke that user, and handles the result on the UI thread. A failure hides the bar again. A
 * success recreates the activity held in this$0, so the list is rebuilt.
 */
package com.zoho.accounts.zohoaccounts;

import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

/** "Remove Account" of the manage list: signs the user out, then shows the list again. */
public class ManageActivity$2$1 implements MenuItem.OnMenuItemClickListener {
    private final ManageActivity$2 manageListener;
    private final ProgressBar progress;
    private final UserData user;

    public ManageActivity$2$1(ManageActivity$2 manageListener, ProgressBar progress, UserData user) {
        this.manageListener = manageListener;
        this.progress = progress;
        this.user = user;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        progress.setVisibility(View.VISIBLE);
        AccountsHandler.Companion.getInstance(manageListener.this$0).revoke(user, new IAMOAuth2SDK.OnLogoutListener() {
            @Override
            public void onLogoutFailed() {
                manageListener.this$0.runOnUiThread(() -> progress.setVisibility(View.GONE));
            }

            @Override
            public void onLogoutSuccess() {
                manageListener.this$0.runOnUiThread(() -> manageListener.this$0.recreate());
            }
        });
        // Returning true marks the click as handled.
        return true;
    }
}
