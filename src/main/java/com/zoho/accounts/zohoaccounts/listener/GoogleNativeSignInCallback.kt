package com.zoho.accounts.zohoaccounts.listener

import com.zoho.accounts.zohoaccounts.IAMErrorCodes

interface GoogleNativeSignInCallback {
    fun onFailure(errorCode: IAMErrorCodes)
}
