/*
 * Updates non-fatal stats for a group, taking the sync status and end time from the stats held in
 * a shared reference.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref

internal suspend fun updateNonFatalBatchStats(
    db: AppticsDB,
    statsRef: Ref.ObjectRef<NonFatalStats?>,
    groups: ExceptionGroups
) = statsRef.element?.run {
    db.nonFatalDao().updateNonFatalStats(
        groups.groupType,
        groups.groupCount,
        syncStatus,
        endTime
    )
}
