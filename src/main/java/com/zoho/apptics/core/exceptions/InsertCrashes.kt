/*
 * Suspending helper that stores a list of crash statistics through the crash DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun insertCrashStats(db: AppticsDB, crashes: List<CrashStats>) {
    db.crashDao().insertCrashes(crashes)
}
