/*
 * Private suspend function that throws NullPointerException on every call.
 */
package com.zoho.accounts.zohoaccounts

private suspend fun remoteLoginKeyFetchComplete() {
    throw NullPointerException()
}
