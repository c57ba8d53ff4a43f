/*
 * Immutable record of a user's last token refresh and its reason, exposed to Java as plain fields.
 */
package com.zoho.accounts.zohoaccounts

data class TokenRefreshInfo(
    @JvmField val zuid: String,
    @JvmField val tokenRefreshReason: String,
    @JvmField val lastTokenRefreshTime: Long,
)
