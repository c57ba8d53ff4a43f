/*
 * Throws NullPointerException on every call, never suspending or returning.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun updateProfileFlow() {
    throw NullPointerException()
}
