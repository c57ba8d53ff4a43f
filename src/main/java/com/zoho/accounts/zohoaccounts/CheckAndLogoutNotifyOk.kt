/*
 * Reports success to a check-and-logout callback with a freshly built OK token and no fetch.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

fun notifyCheckAndLogoutOk(checkAndLogoutCallBack: CheckAndLogoutCallBack) {
    val token = IAMToken(IAMErrorCodes.OK)
    checkAndLogoutCallBack.onResult(token)
}
