/*
 * Sends a token to the app, tagging the callback with the reason's enum name; unlike the
 * close_account path, no event is recorded.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.constants.ForceTokenReason
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

fun IAMOAuth2SDKImpl.sendCheckAndLogoutWithReason(token: IAMToken, currentUser: UserData, checkAndLogoutCallBack: CheckAndLogoutCallBack, reason: ForceTokenReason) {
    sendTokenToApp(currentUser, token, SendTokenToAppCallback(token, this, currentUser, reason.name, checkAndLogoutCallBack) )
}
