package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Performs the request, then hands the response to the SDK on the main dispatcher. */
internal suspend fun IAMOAuth2SDKImpl.activateTokenForHandshakeIdOnHeaderFetchComplete(handshakeId: String, headers: HashMap<String, String>, params: HashMap<String, String>) {
    // Null if getInstance returns null; no request is then sent.
    val response = NetworkingUtil.getInstance(context)?.request(handshakeId, headers, params)
    // The request runs on the caller's dispatcher, not Main.
    withContext(Dispatchers.Main) { applyHandshakeResponse(response) }
}
