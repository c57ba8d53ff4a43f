/*
 * Plain mutable fields that @JvmField exposes to Java as fields; syncFailedCounter always starts
 * at 0.
 */
package com.zoho.apptics.pns

/**
 * A push-notification stat (table PNStats): what happened to a notification on this device.
 */
class PNStats(
    @JvmField var rowId: Int,
    @JvmField var deviceRowId: Int,
    @JvmField var isAnon: Boolean,
    @JvmField var status: Int,
    @JvmField var timeStamp: Long,
    @JvmField var notificationId: Long
) {
    @JvmField
    var syncFailedCounter: Int = 0
}
