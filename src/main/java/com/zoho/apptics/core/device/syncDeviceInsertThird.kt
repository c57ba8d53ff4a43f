/*
 * Persists the supplied device record using the device DAO insert.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun syncDeviceInsertThird(db: AppticsDB, device: AppticsDeviceInfo) {
    db.deviceDao().insert(device)
}
