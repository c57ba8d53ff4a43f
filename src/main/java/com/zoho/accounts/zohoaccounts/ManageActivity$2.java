/*
 * Holds the three values that the list's menu listeners read. ManageActivity$2$1 uses this$0 to
 * reach the activity, both for revoking and for running results on its UI thread.
 */
package com.zoho.accounts.zohoaccounts;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What the manage-accounts list reports to: the hosting activity, the zuid of the current user
 * and the SDK that switches users.
 */
public class ManageActivity$2 {
    public final AppCompatActivity this$0;
    public final String val$currentZuid;
    public final IAMOAuth2SDK val$userSwitcher;

    public ManageActivity$2(AppCompatActivity activity, String currentZuid, IAMOAuth2SDK userSwitcher) {
        this.this$0 = activity;
        this.val$currentZuid = currentZuid;
        this.val$userSwitcher = userSwitcher;
    }
}
