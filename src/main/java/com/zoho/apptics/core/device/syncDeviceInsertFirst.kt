/*
 * Stores the given device record through the device DAO, as a suspending call.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun syncDeviceInsertFirst(db: AppticsDB, device: AppticsDeviceInfo) {
    db.deviceDao().insert(device)
}
