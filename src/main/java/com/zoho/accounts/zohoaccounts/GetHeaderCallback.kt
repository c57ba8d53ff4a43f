/*
 * Reacts to a token fetch by posting new_verify=true to the current user's inactive-token
 * endpoint, using headers built from the fetched token. The request runs either in a coroutine on
 * the IO dispatcher through onHeaderFetchComplete or directly on the calling thread. Fetch
 * failures are passed on to the shared callback.
 */
package com.zoho.accounts.zohoaccounts

import android.net.Uri
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class GetHeaderCallback(private val activateTokenStep: ActivateTokenStep) : IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        val impl = activateTokenStep.sdkImpl
        // Request headers come from the token's header map; SSO accounts also get X-Client-Id from
        // the config.
        val params = iamToken.toHeaderMap()
        val newVerify = HashMap<String, String>()
        newVerify["new_verify"] = "true"
        if (IAMOAuth2SDKImpl.getCurrentUser()?.isSSOAccount == true) {
            val iamConfig = IAMConfig.getInstance()
            params["X-Client-Id"] = iamConfig.clientId
        }
        val queryParams = HashMap<String, String?>()
        // handshakeId is added with a null value, and the URL is built from the current user's
        // accounts base URL.
        queryParams["handshakeId"] = null
        val resultUrl = URLUtils.appendQueryParams(
            Uri.parse("${IAMOAuth2SDKImpl.sCurrentUser!!.accountsBaseUrl}/oauth/v2/internal/inactive/token"),
            queryParams
        ).toString()
        // Without coroutines, the POST runs synchronously and handleUserInfoResponse receives the
        // response, which is null when NetworkingUtil returns no instance.
        if (Util.useCoroutines()) {
            GlobalScope.launch(Dispatchers.IO) {
                impl.onHeaderFetchComplete(resultUrl, newVerify, params)
            }
        } else {
            val networkingUtil = NetworkingUtil.getInstance(impl.context)
            val response = networkingUtil?.post(resultUrl, newVerify, params)
            IAMOAuth2SDKImpl.handleUserInfoResponse(response)
        }
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        // Failures are forwarded only when a shared callback is set.
        IAMOAuth2SDKImpl.callback?.onTokenFetchFailed(errorCode)
    }

    override fun onTokenFetchInitiate() {
    }
}
