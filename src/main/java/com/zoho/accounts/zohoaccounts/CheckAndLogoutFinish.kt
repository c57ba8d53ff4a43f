/*
 * Finishes check-and-logout by recording a successful close and handing the token to
 * sendTokenToApp.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

internal suspend fun IAMOAuth2SDKImpl.finishCheckAndLogout(token: IAMToken, currentUser: UserData, checkAndLogoutCallBack: CheckAndLogoutCallBack) {
    // A failed token skips the event record but is still sent to the app.
    if (token.errorCode == IAMErrorCodes.OK) {
        DBHelper.getInstance(context).recordEvent(currentUser.zuid, "close_account", System.currentTimeMillis())
    }
    sendTokenToApp(currentUser, token, SendTokenToAppCallback(token, this, currentUser, "close_account", checkAndLogoutCallBack) )
}
