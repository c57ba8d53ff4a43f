/*
 * Initializes crypto on the SDK's context, builds a login or sign-up URL from isSignUp, sets
 * sign-up mode to 1, then opens the URL.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

/**
 * Builds the sign-up URL and opens it.
 */
internal suspend fun presentSignUpBlock(
    impl: IAMOAuth2SDKImpl,
    isSignUp: Boolean,
    context: Context,
) {
    val ctx = impl.context
    CryptoUtil.initialize(ctx)
    val authUrl = URLUtils.buildLoginUrl(ctx, isSignUp)
    IAMOAuth2SDKImpl.getInstance(context).setSignUp(context, 1)
    impl.openAuthUrl(authUrl, 1, false, null)
}
