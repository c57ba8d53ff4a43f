/*
 * Runs sendToken on the IO dispatcher, suspending the caller until it completes.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IAMOAuth2SDKImpl.getTokenStep(userData:UserData, iamToken:IAMToken){
    withContext(Dispatchers.IO) {
        sendToken(userData, iamToken)
    }
}
