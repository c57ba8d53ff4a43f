/*
 * Declares suspend methods for PNStats rows: insert a row, fetch recent rows, mark sync failures
 * by row id, and delete rows by row id, by failure count or by age.
 */
package com.zoho.apptics.pns;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PNStatsDao {
    Object deleteFailedStats(int failedCount, Continuation<? super Unit> continuation);
    Object deleteStats(List<Integer> rowIds, Continuation<? super Unit> continuation);
    Object deleteStatsOlderThan(long timeStamp, Continuation<? super Unit> continuation);

    /**
     * The Continuation is untyped here; the implementation completes it with a List of PNStats.
     */
    Object getRecentStats(Continuation continuation);

    Object insertStats(PNStats stats, Continuation<? super Unit> continuation);

    Object markSyncFailed(List<Integer> rowIds, Continuation<? super Unit> continuation);
}
