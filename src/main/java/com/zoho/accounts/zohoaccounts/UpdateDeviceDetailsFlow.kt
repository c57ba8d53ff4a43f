/*
 * Sends the device-detail change on the IO dispatcher. It then passes the possibly null response
 * and the callback to handleDeviceUpdateResponse on the main thread.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateDeviceDetailsFlow(
    accountsHandler: AccountsHandler,
    context: Context,
    token: IAMToken,
    data: UserData,
    impl: IAMOAuth2SDKImpl,
    callback: UpdateDeviceDetailsCallback
) {
    val response: IAMNetworkResponse? = withContext(Dispatchers.IO) { AccountsHandler.modifyDeviceDetails(context, token, data) }
    // Runs only after the network call returns, so the handler sees the finished response.
    withContext(Dispatchers.Main) { impl.handleDeviceUpdateResponse(response, callback) }
}
