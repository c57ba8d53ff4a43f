/*
 * Lists the reasons a refresh can be forced; only INVALID_OAUTH_TOKEN exists.
 */
package com.zoho.accounts.zohoaccounts.constants

/** Why a token refresh is forced; the last time per reason is kept in TokenRefreshInfo. */
enum class ForceTokenReason {
    INVALID_OAUTH_TOKEN
}
