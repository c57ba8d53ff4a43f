/*
 * Suspend extension on CoroutineScope that throws NullPointerException whenever called.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getTokenForWMSBlock() {
    throw NullPointerException()
}
