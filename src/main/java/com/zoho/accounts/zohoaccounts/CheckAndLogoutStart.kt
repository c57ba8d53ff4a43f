/*
 * Runs check-and-logout: fetches the user's token off the main thread, then finishes on the main
 * dispatcher.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IAMOAuth2SDKImpl.checkAndLogout(currentUser: UserData, checkAndLogoutCallBack: CheckAndLogoutCallBack) {
    val accountsHandler: AccountsHandler = AccountsHandler.getInstance(context)
    val iamToken = fetchAuthToken(accountsHandler, currentUser)
    // Finishing runs on Main only after the IO fetch has returned its token.
    withContext(Dispatchers.Main) {
        finishCheckAndLogout(iamToken, currentUser, checkAndLogoutCallBack)
    }
}
