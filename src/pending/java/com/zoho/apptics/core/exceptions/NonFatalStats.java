package com.zoho.apptics.core.exceptions;

import app.animation.u0_2;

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

    public NonFatalStats(int deviceRowId, int userRowId, long sessionId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.sessionId = sessionId;
        this.threadInfo = "";
    }

    @Override
    public int hashCode() {
        int deviceHash = Integer.hashCode(this.deviceRowId) * 31;
        int combined = u0_2.a(this.userRowId, deviceHash, 31);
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
