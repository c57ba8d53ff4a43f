/*
 * Counts stored crashes by querying the database's crash DAO.
 */
package com.zoho.apptics.core.exceptions

import androidx.annotation.VisibleForTesting
import com.zoho.apptics.core.AppticsDB

@VisibleForTesting
internal suspend fun AppticsDB.appticsCrashCount() = crashDao().getCrashCount()
