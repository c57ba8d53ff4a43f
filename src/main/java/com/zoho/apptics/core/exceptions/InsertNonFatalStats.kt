/*
 * Passes a list of non-fatal stats to the non-fatal DAO's insert.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun insertNonFatalStats(database: AppticsDB, nonFatalStats: List<NonFatalStats>) {
    database.nonFatalDao.insertNonFatals(nonFatalStats)
}
