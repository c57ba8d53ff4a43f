/*
 * Token callback that sends the push verification status for the user once an OAuth token arrives,
 * then routes the parsed result or an error to a VerifyPushCallback. On the main thread the
 * network call runs on the IO dispatcher inside a GlobalScope coroutine, and the result is
 * delivered on Main. Off the main thread the call runs synchronously on the caller's thread. Token
 * fetch failures pass their error code straight through.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class VerifyPushOtpCallback(
    private val impl: IAMOAuth2SDKImpl,
    val context: Context,
    private val userData: UserData?,
    private val mode: Int,
    private val name: String,
    private val value: String,
    private val callback: VerifyPushCallback
) : IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        // userData must be non-null here. A null throws NullPointerException before the try block,
        // so it never reaches callback.onError.
        val userData = this.userData!!
        val accountsHandler = AccountsHandler.getInstance(impl.context)
        try {
            // On the main thread the request is moved to the IO dispatcher and the result is handled back on Main.
            if (Util.isMainThread()) {
                // The catch below covers only launching. Failures inside this coroutine are
                // caught within it and reported to callback.onError on Main.
                GlobalScope.launch {
                    try {
                    val response = withContext(Dispatchers.IO) {
                        AccountsHandler.sendPushVerifyStatus(
                            context,
                            iamToken,
                            mode,
                            name,
                            value,
                            userData
                        )
                    }
                    withContext(Dispatchers.Main) {
                        IAMOAuth2SDKImpl.handleVerifyPushResponse(response, callback)
                    }
                    } catch (e: java.lang.Exception) {
                        LogUtil.logException(e)
                        val iamErrorCodes: IAMErrorCodes = Util.getErrorCode(e.message)
                        iamErrorCodes.throwable = e
                        withContext(Dispatchers.Main) {
                            callback.onError(iamErrorCodes)
                        }
                    }
                }
            } else {
                // Off the main thread the blocking request and the response handling both run on
                // the caller's thread, not on Main.
                IAMOAuth2SDKImpl.handleVerifyPushResponse(
                    AccountsHandler.sendPushVerifyStatus(
                        context,
                        iamToken,
                        mode,
                        name,
                        value,
                        userData
                    ), callback
                )
            }
        } catch (e: java.lang.Exception) {
            LogUtil.logException(e)
            // Exceptions from the synchronous path become an IAMErrorCodes derived from the
            // message and are reported on the current thread.
            val iamErrorCodes: IAMErrorCodes = Util.getErrorCode(e.message)
            iamErrorCodes.throwable = e
            callback.onError(iamErrorCodes)
        }
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        callback.onError(errorCode)
    }

    override fun onTokenFetchInitiate() {
    }
}
