/*
 * Deletes the leading ids beyond the cap from the non-fatal ids found for rotationDays.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun rotateNonFatalsInDb(
    db: AppticsDB,
    rotationDays: Long,
    maxNumberRotation: Int
) {
    val nonFatalDao = db.nonFatalDao()
    val ids = nonFatalDao.getNonFatalIdsBefore(rotationDays)

    if (ids.size >= maxNumberRotation) {
        // Example: 12 ids with a cap of 10 deletes the first 2, while exactly 10 deletes an empty
        // sublist.
        val number = ids.size - maxNumberRotation
        val idsToDelete = ids.subList(0, number)
        db.nonFatalDao().deleteSyncedNonFatals(idsToDelete)
    }
}
