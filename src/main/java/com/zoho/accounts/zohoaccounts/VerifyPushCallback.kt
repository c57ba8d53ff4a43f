/*
 * Reports a push verification result; onSuccess defaults to doing nothing, while onError must be
 * implemented.
 */
package com.zoho.accounts.zohoaccounts

interface VerifyPushCallback {
    fun onSuccess() {}

    fun onError(errorCode: IAMErrorCodes)
}
