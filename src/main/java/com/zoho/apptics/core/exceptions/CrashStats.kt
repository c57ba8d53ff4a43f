/*
 * Holds one stored crash row and exposes its columns under several names the crash code reads.
 */
package com.zoho.apptics.core.exceptions

/**
 * A stored crash (table CrashStats): the device and user rows it was recorded under and the crash
 * JSON. The other names are the ones the crash code reads the same columns by.
 */
class CrashStats(deviceType: Int, requestVersion: Int) {
    var deviceRowId: Int = deviceType
    var userRowId: Int = requestVersion
    var rowId: Int = 0
    var crashJson: String = ""
    var syncFailedCounter: Int = 0
    var sessionStartTime: Long = 0
    var retryCount: Int = 0
    var firstAttemptTimestamp: Long = 0
    var lastAttemptTimestamp: Long = 0

    /**
     * crashId, statJson and lastSyncTime write through to rowId, crashJson and sessionStartTime;
     * id, info, count and timestamp are read-only views.
     */
    var crashId: Int
        get() = rowId
        set(value) { rowId = value }
    val id: Int get() = rowId
    var statJson: String
        get() = crashJson
        set(value) { crashJson = value }
    val info: String get() = crashJson
    var lastSyncTime: Long
        get() = sessionStartTime
        set(value) { sessionStartTime = value }
    val count: Int get() = retryCount
    val timestamp: Long get() = lastAttemptTimestamp

    /**
     * These allow destructuring, as in val (device, user, row, json) = crash.
     */
    operator fun component1() = deviceRowId
    operator fun component2() = userRowId
    operator fun component3() = rowId
    operator fun component4() = crashJson

    override fun toString() = "CrashStats(deviceRowId=$deviceRowId, userRowId=$userRowId, rowId=$rowId)"
}
