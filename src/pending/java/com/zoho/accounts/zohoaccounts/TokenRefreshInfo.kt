package com.zoho.accounts.zohoaccounts

/**
 * Holds the reason and time of a user's last token refresh. Equality compares all three fields.
 */
data class TokenRefreshInfo(
    val zuid: String,
    val tokenRefreshReason: String,
    val lastTokenRefreshTime: Long,
)
