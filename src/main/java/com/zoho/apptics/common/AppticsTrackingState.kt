/*
 * Maps each consent choice to its status code. Each with-PII code is its without-PII code plus 3,
 * so ONLY_USAGE goes from 2 to 5.
 */
package com.zoho.apptics.common

/**
 * The user's consent, as the device's tracking status code: usage tracking (events, screens,
 * sessions), crash tracking, and whether the user's identity (PII) goes with them. Codes 1-3 are
 * without PII and 4-6 the same with PII; -1 is no tracking and -2 no choice made yet.
 */
enum class AppticsTrackingState(val code: Int) {
    USAGE_AND_CRASH_TRACKING_WITHOUT_PII(1),
    ONLY_USAGE_TRACKING_WITHOUT_PII(2),
    ONLY_CRASH_TRACKING_WITHOUT_PII(3),
    USAGE_AND_CRASH_TRACKING_WITH_PII(4),
    ONLY_USAGE_TRACKING_WITH_PII(5),
    ONLY_CRASH_TRACKING_WITH_PII(6),
    NO_TRACKING(-1),
    UNKNOWN(-2)
}
