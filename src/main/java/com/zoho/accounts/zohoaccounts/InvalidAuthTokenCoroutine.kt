/*
 * Each call to run builds a new token that carries only the invalid_authtoken error code.
 */
package com.zoho.accounts.zohoaccounts

private class InvalidAuthTokenCoroutine {
    suspend fun run(): IAMToken = IAMToken(IAMErrorCodes.invalid_authtoken)
}
