/*
 * Suspend extension on CoroutineScope whose only statement throws NullPointerException.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getTokenFroWMSCompanion() {
    throw NullPointerException()
}
