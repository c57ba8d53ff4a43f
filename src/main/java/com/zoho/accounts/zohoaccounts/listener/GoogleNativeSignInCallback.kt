/*
 * Google sign-in hands this callback on to the token fetch, and onFailure defaults to
 * onTokenFetchFailed, so overriding that one method covers both failure paths.
 */
package com.zoho.accounts.zohoaccounts.listener

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMTokenCallback

/**
 * The callback of Google sign-in: the token callback of the sign-in that follows, whose failures
 * before the accounts server answers come through onFailure.
 */
abstract class GoogleNativeSignInCallback : IAMTokenCallback() {
    open fun onFailure(errorCode: IAMErrorCodes) = onTokenFetchFailed(errorCode)
}
