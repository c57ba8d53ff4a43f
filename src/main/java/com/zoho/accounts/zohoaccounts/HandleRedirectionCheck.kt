/*
 * Takes an IAMToken but does not use it, and throws NullPointerException.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleRedirectionCheck(token: IAMToken): Unit {
    throw NullPointerException()
}
