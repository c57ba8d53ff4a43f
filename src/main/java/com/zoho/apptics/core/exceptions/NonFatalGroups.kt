/*
 * Suspending helper that reads grouped non-fatal exceptions through the non-fatal DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun nonFatalGroups(db: AppticsDB) = db.nonFatalDao().getExceptionGroups()
