/*
 * Holds one non-fatal record whose device row, user row and session id are fixed at construction
 * while the rest stays mutable. The named accessors read and write the generic fields under other
 * meanings, as the comment above them lists, so one field can be reached under two names. Equality
 * and hashing use only the fixed fields.
 */
package com.zoho.apptics.core.exceptions;


public final class NonFatalStats {
    public int id;

    public final int deviceRowId;

    public final int userRowId;

    public final long sessionId;

    public long startTime;

    public long endTime;

    public int syncStatus;

    public long lastSyncTime;

    public int retryCount;

    public String threadInfo;

    /** The failed-upload count (column syncFailedCounter). */
    public int syncFailedCounter;

    /*
     * The columns of table NonFatalStats, as the DAO reads and writes them, over the fields the
     * exception manager uses: syncStatus holds the row id, threadInfo the JSON, lastSyncTime the
     * session start, retryCount the attempts, endTime the first and startTime the last attempt.
     */
    public int getRowId() { return syncStatus; }
    /**
     * setRowId writes syncStatus, so a row id and a sync status cannot be held at once; for
     * example setRowId(5) makes syncStatus 5, and getRowId then returns 5.
     */
    public void setRowId(int rowId) { syncStatus = rowId; }
    public String getNonFatalJson() { return threadInfo; }
    public void setNonFatalJson(String json) { threadInfo = json; }
    public long getSessionStartTime() { return lastSyncTime; }
    public void setSessionStartTime(long time) { lastSyncTime = time; }
    public int getNonFatalCount() { return retryCount; }
    public void setNonFatalCount(int count) { retryCount = count; }
    public long getFirstAttemptTimestamp() { return endTime; }
    public void setFirstAttemptTimestamp(long time) { endTime = time; }
    public long getLastAttemptTimestamp() { return startTime; }
    public void setLastAttemptTimestamp(long time) { startTime = time; }

    public NonFatalStats(int deviceRowId, int userRowId, long sessionId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.sessionId = sessionId;
        this.threadInfo = "";
    }

    @Override
    public int hashCode() {
        // Uses the same formula as ANRStats with sessionId in place of timeStamp: device 1, user 2
        // and session 3 give (31 + 2) * 31 + 3 = 1026.
        int deviceHash = Integer.hashCode(this.deviceRowId) * 31;
        int combined = (deviceHash + Integer.hashCode(this.userRowId)) * 31;
        return Long.hashCode(this.sessionId) + combined;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NonFatalStats)) return false;
        NonFatalStats that = (NonFatalStats) o;
        return deviceRowId == that.deviceRowId
                && userRowId == that.userRowId
                && sessionId == that.sessionId;
    }

    @Override
    public String toString() {
        return "NonFatalStats(deviceRowId=" + deviceRowId +
                ", userRowId=" + userRowId +
                ", sessionId=" + sessionId + ")";
    }
}
