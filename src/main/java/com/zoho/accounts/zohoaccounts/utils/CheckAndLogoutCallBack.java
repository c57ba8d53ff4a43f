/*
 * A session check reports its outcome through these two methods, which the code starting the check
 * supplies.
 */
package com.zoho.accounts.zohoaccounts.utils;

import com.zoho.accounts.zohoaccounts.IAMToken;

/**
 * Told how a session check ended: onResult with the user's token (or the error that kept it), or
 * onAccountClosed when the user was signed out because the account is gone.
 */
public interface CheckAndLogoutCallBack {
    void onResult(IAMToken token);

    void onAccountClosed();
}
