/*
 * Bridges a token fetch to IAMOAuth2SDKImpl.checkAndLogout. Success and failure both end in that
 * call with the same UserData and callback. On success the stored token time is stamped first; on
 * failure the error is logged and then wrapped in an IAMToken.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

internal class SendTokenToAppCallback(
    private val token: IAMToken,
    private val impl: IAMOAuth2SDKImpl,
    private val data: UserData,
    private val userId: String,
    private val callback: CheckAndLogoutCallBack
) : IAMTokenCallback() {

    override fun onTokenFetchComplete(iamToken: IAMToken?) {
        // Tests the token given at construction, not the fetched iamToken.
        if (token.authToken == IAMErrorCodes.OK) {
            val dbHelper = DBHelper.getInstance(impl.context)
            dbHelper.updateTokenTime(data.zuid, userId, System.currentTimeMillis())
        }
        impl.checkAndLogout(iamToken, callback, data)
    }

    override fun onTokenFetchFailed(iamErrorCode: IAMErrorCodes?) {
        if (iamErrorCode != IAMErrorCodes.invalid_mobile_code) {
            // The message reads "zuid:<name>:<description>", and a null code gives
            // "zuid:null:null".
            val zuid = "zuid:${iamErrorCode?.name}:${iamErrorCode?.description}"
            LogUtil.logAndPrintIfDebug(Throwable(zuid))
        }
        val iamToken = IAMToken(iamErrorCode)
        impl.checkAndLogout(iamToken, callback, data)
    }

    override fun onTokenFetchInitiate() {}
}
