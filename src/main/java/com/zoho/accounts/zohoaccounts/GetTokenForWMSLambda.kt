/*
 * Calling this CoroutineScope suspend extension immediately raises NullPointerException and
 * returns nothing.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getTokenForWMSLambda()  {
    throw NullPointerException()
}
