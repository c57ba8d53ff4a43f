/*
 * Receives the outcome of a token request; subclasses must handle completion and failure, while
 * the start notification does nothing unless overridden.
 */
package com.zoho.accounts.zohoaccounts;

/**
 * Told how a token request ends: onTokenFetchInitiate when the request starts, then either
 * onTokenFetchComplete with the token or onTokenFetchFailed with the reason.
 */
public abstract class IAMTokenCallback {

    public void onTokenFetchInitiate() {
    }

    public abstract void onTokenFetchComplete(IAMToken token);

    public abstract void onTokenFetchFailed(IAMErrorCodes errorCode);
}
