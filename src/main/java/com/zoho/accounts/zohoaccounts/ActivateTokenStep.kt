package com.zoho.accounts.zohoaccounts

/** Activating an inactive refresh token: GetHeaderCallback posts the user's token for it. */
internal class ActivateTokenStep(val sdkImpl: IAMOAuth2SDKImpl)
