/*
 * Decides under a per-user mutex whether the user's token must be force-refreshed for an invalid
 * OAuth token. If no refresh is needed, it reports success on the main thread. Otherwise it
 * fetches a forced token on IO, stores the check time on success, and passes the result to the SDK
 * on the main thread.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.constants.ForceTokenReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

internal class CheckAndLogoutCoroutine(
    private val impl: IAMOAuth2SDKImpl,
    private val userData: UserData,
    private val callback: CheckAndLogoutCallBack,
) {
    suspend fun run() {
        val hand = AccountsHandler.getInstance(impl.context)
        val key = userData.zuid

        // One mutex per user, shared by all concurrent checks for that user
        val mutex = IAMOAuth2SDKImpl.mutexes.getOrPut(key) { Mutex() }

        // The lock spans both dispatcher switches, so a second check for the same zuid starts only
        // after the first has fetched and reported.
        mutex.withLock {
            val reason = ForceTokenReason.INVALID_OAUTH_TOKEN
            if (!hand.shouldForceRefresh(userData, reason)) {
                withContext(Dispatchers.Main) {
                    notifyCheckAndLogoutOk(callback)
                }
                // Leaves only the lock block and releases the mutex, skipping the fetch.
                return@withLock
            }

            val token = withContext(Dispatchers.IO) {
                fetchForcedAuthToken(hand, userData)
            }

            // A failed fetch leaves the stored last-check time unchanged.
            if (token.errorCode == IAMErrorCodes.OK) {
                DBHelper.getInstance(impl.context)
                    .setLastCheck(key, reason.name, System.currentTimeMillis())
            }

            withContext(Dispatchers.Main) {
                impl.sendCheckAndLogoutWithReason(token, userData, callback, reason)
            }
        }
    }
}
