package com.zoho.accounts.zohoaccounts

/**
 * Token callback used after a failed OAuth fetch: on success it removes the given user and
 * forwards the token to the default callback; on failure it reports the error, falling back
 * to [failureCode] when no error is given.
 */
class FetchOauthCallback(
    private val impl: IAMOAuth2SDKImpl,
    private val userData: UserData?,
    private val key: String,
    private val failureCode: IAMErrorCodes,
) : IAMTokenCallback() {

    override fun onTokenFetchComplete(token: IAMToken) {
        // removeUser is called before the token is passed to the default callback.
        IAMOAuth2SDK.getInstance(impl.context).removeUser(userData)
        IAMOAuth2SDKImpl.handleTokenSuccess(key, token, IAMOAuth2SDKImpl.defaultCallback)
    }

    override fun onTokenFetchFailed(error: IAMErrorCodes?) {
        // handleTokenFailure always receives a non-null code.
        val code = error ?: failureCode
        IAMOAuth2SDKImpl.handleTokenFailure(key, code)
    }

    override fun onTokenFetchInitiate() {}
}
