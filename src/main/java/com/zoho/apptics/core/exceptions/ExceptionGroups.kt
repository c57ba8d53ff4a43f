/*
 * Holds the keys that stored exceptions and ANRs are batched by: a device row, a user row and a
 * time.
 */
package com.zoho.apptics.core.exceptions

/**
 * Stored exceptions grouped by the device and user rows they were recorded under: each group is
 * sent in batches with that device's and user's credentials.
 */
data class ExceptionGroups(val deviceRowId: Int, val userRowId: Int, val firstAttemptTimestamp: Long) {
    /**
     * The no-argument form gives -1 for both rows and 0 for the time.
     */
    constructor() : this(-1, -1, 0)

    /**
     * These views return deviceRowId or userRowId under other names; as a data class, equality
     * uses only the three constructor values.
     */
    val minVersion: Int get() = deviceRowId
    val maxVersion: Int get() = userRowId
    val appVersionId: Int get() = deviceRowId
    val moduleId: Int get() = userRowId
    val groupType: Int get() = deviceRowId
    val groupCount: Int get() = userRowId
    val timestamp: Long get() = firstAttemptTimestamp
}

/**
 * Stored ANRs grouped like [ExceptionGroups].
 */
data class ANRGroups(val deviceRowId: Int, val userRowId: Int, val endTime: Long) {
    constructor() : this(-1, -1, 0)

    val appId: Int get() = deviceRowId
    val platformId: Int get() = userRowId
    val timestamp: Long get() = endTime
}
