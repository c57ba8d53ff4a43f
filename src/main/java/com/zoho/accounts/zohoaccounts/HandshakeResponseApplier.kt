package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/** Hands the captured handshake response to [IAMOAuth2SDKImpl]. */
internal suspend fun applyHandshakeResponse(response: IAMNetworkResponse?) {
    // The response may be null and is passed on unchanged.
    IAMOAuth2SDKImpl.handleHandshakeResponse(response)
}
