/*
 * Passes the engagement type and the manager's current lastUpdatedTime value to the DAO's
 * updateLastSeen.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.resetAttempt(
    appticsEngagementType: Int,
    engagementManagerImpl: AppticsEngagementManagerImpl
) {
    engagementDao().updateLastSeen(
        appticsEngagementType,
        engagementManagerImpl.lastUpdatedTime.get()
    )
}
