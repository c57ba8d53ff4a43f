/*
 * Suspending helper that reads crash groups through the database's crash DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun crashGroups(db: AppticsDB) = db.crashDao().getCrashGroups()
