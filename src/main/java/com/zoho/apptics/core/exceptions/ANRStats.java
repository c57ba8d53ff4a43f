/*
 * Holds one ANR record: the device row, user row and timestamp are fixed at construction, and the
 * id, timing, sync and thread fields stay mutable. Equality and hashing use only the three fixed
 * fields, so changing the mutable ones never moves an instance to another hash bucket.
 */
package com.zoho.apptics.core.exceptions;


public final class ANRStats {
    public int id;

    public final int deviceRowId;

    public final int userRowId;

    public final long timeStamp;

    public long startTime;

    public long endTime;

    public int syncStatus;

    public long lastSyncTime;

    public int retryCount;

    public String threadInfo;

    /** The upload attempts (column retryCount); retryCount holds syncFailedCounter. */
    public int anrCount;

    /** The device row this ANR was recorded under. */
    public int getDeviceId() { return deviceRowId; }

    /** The user row this ANR was recorded under. */
    public int getAppVersionId() { return userRowId; }

    public ANRStats(int deviceRowId, int userRowId, long timeStamp) {

        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.timeStamp = timeStamp;
        // threadInfo starts as an empty string instead of null.
        this.threadInfo = "";
    }

    /**
     * Computes (deviceRowId * 31 + userRowId) * 31 + Long.hashCode(timeStamp); for 1, 2 and 3 this
     * gives (31 + 2) * 31 + 3 = 1026, which stays consistent with equals over the same three
     * fields.
     */
    @Override
    public int hashCode() {

        int deviceHash = Integer.hashCode(this.deviceRowId) * 31;
        int combined = (deviceHash + Integer.hashCode(this.userRowId)) * 31;

        return Long.hashCode(this.timeStamp) + combined;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ANRStats)) return false;
        ANRStats other = (ANRStats) o;
        return this.deviceRowId == other.deviceRowId
                && this.userRowId == other.userRowId
                && this.timeStamp == other.timeStamp;
    }

    @Override
    public String toString() {
        return "ANRStats(deviceRowId=" + this.deviceRowId + ", userRowId=" + this.userRowId + ", timeStamp=" + this.timeStamp + ")";
    }

}
