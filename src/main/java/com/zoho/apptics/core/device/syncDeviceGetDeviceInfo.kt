/*
 * Looks up one stored device record by its database row id.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun syncDeviceGetDeviceInfo(db: AppticsDB, deviceRowId: Int) = db.deviceDao().getDeviceByRowId(deviceRowId)
