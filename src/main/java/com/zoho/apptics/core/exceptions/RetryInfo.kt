/*
 * Bundles a retry count with first and last attempt times, all nullable.
 */
package com.zoho.apptics.core.exceptions

internal data class RetryInfo(
    val retryCount: Int?,
    val firstAttemptTimestamp: Long?,
    val lastAttemptTimestamp: Long?
)
