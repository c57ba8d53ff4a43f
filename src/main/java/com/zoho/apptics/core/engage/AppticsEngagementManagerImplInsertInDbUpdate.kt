package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

/**
 * Suspends on the DAO insert; the insert path calls this inside runInDb.
 */
internal suspend fun AppticsDB.updateEngagementStats(engagementStats: EngagementStats) {
    engagementDao().insertEngagement(engagementStats)
}
