/*
 * Suspending helper that fetches the crash records whose ids appear in the given list.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun crashesByIds(db: AppticsDB, ids: ArrayList<Int>) =
    db.crashDao().getCrashesByIds(ids)
