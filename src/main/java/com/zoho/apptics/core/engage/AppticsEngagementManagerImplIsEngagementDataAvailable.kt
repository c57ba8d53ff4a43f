/*
 * Returns the number of stored engagement rows as reported by the DAO.
 */
package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.engagementCount(): Int = engagementDao().getEngagementCount()
