package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

/**
 * Suspends on the DAO update; the insert path calls this inside runInDb.
 */
internal suspend fun AppticsDB.updateEngagementStats(engagementStats: EngagementStats) {
    engagementDao().updateEngagement(engagementStats)
}
