/*
 * Fetches the pending non-fatal records matching the given ids from the DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun loadPendingNonFatals(database: AppticsDB, nonFatalIds: ArrayList<Int>) = database.nonFatalDao.getPendingNonFatals(nonFatalIds)
