/*
 * Holds one stored batch of engagement JSON with the device and user rows it belongs to, plus its
 * attempt counters.
 */
package com.zoho.apptics.core.engage

/**
 * A stored batch of engagement data (table EngagementStats): the device and user rows it belongs
 * to and the engagement JSON.
 */
class EngagementStats(deviceId: Int, userId: Int) {
    /**
     * The no-argument form sets both the device row and the user row to -1.
     */
    constructor() : this(-1, -1)

    var deviceRowId: Int = deviceId
    var userRowId: Int = userId
    var rowId: Int = 0
    var sessionStartTime: Long = 0
    var statsJson: String = ""
    var syncFailedCounter: Int = 0
    var retryCount: Int = 0
    var firstAttemptTimestamp: Long = 0
    var lastAttemptTimestamp: Long = 0

    /**
     * data reads and writes the same string as statsJson.
     */
    var data: String
        get() = statsJson
        set(value) { statsJson = value }

    override fun toString() = "EngagementStats(deviceRowId=$deviceRowId, userRowId=$userRowId, rowId=$rowId)"
}
