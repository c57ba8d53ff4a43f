package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/**
 * Applies the launch-sync response to the user's data through [impl].
 */
internal suspend fun launchSyncResponseBlock(
    impl: IAMOAuth2SDKImpl,
    context: Context,
    response: IAMNetworkResponse,
    token: IAMToken?,
    data: UserData,
) {
    // Response, token and data are forwarded unchanged; the token may be null.
    impl.syncLaunchData(context, response, token, data)
}
