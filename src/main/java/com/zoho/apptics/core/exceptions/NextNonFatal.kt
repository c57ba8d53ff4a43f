/*
 * Updates non-fatal stats with the group's type, count and timestamp, always passing zero as the
 * third argument.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun nextNonFatal(
    db: AppticsDB,
    groups: ExceptionGroups,
) = db.nonFatalDao().updateNonFatalStats(
    groups.groupType,
    groups.groupCount,
    0,
    groups.timestamp
)
