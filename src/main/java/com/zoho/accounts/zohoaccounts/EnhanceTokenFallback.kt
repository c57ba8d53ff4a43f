/*
 * Declares a suspend extension on CoroutineScope whose body does nothing.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.enhanceTokenFallback() {
}
