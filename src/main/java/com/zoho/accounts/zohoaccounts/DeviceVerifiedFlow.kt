/*
 * Throws NullPointerException on every call, never suspending or returning.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun deviceVerifiedFlow() {
    throw NullPointerException()
}
