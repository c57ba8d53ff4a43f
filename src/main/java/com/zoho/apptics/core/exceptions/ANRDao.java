/*
 * Declares storage for ANRStats rows: single and batch inserts, grouping, lookups and deletes by
 * id lists, by age or of all rows, and marking, counting and re-stamping rows after an upload.
 * Every method hands its result, or Unit, to the Continuation.
 */
package com.zoho.apptics.core.exceptions;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ANRDao {
    Object insertAnr(ANRStats anr, Continuation<? super Long> $completion);

    Object insertAnrs(List<ANRStats> anrs, Continuation<? super Unit> $completion);

    Object getAnrGroups( Continuation<? super List<ANRGroups>> $completion);

    Object getAnrsByIds( List<Integer> ids, Continuation<? super List<ANRStats>> $completion);

    Object deleteAnrById( int rowId, Continuation<? super Unit> $completion);

    Object deleteSyncedAnrs( List<Integer> ids, Continuation<? super Unit> $completion);

    Object deleteAllAnrs( Continuation<? super Unit> $completion);

    Object deleteAnrsByIds( List<Integer> ids, Continuation<? super Unit> $completion);

    /**
     * The cutoff is named in milliseconds, the same unit that the crash and non-fatal DAOs use for
     * their age-based deletes.
     */
    Object deleteAnrsOlderThan( long sinceTimeMillis, Continuation<? super Unit> $completion);

    Object markAnrsSynced( List<Integer> ids, long syncTime, Continuation<? super Unit> $completion);

    Object updateAnrStats( int anrCount, int retryCount, int syncStatus, long lastSyncTime,  Continuation<? super ANRStats> $completion);

    Object updateAnrsTimestamp( List<Integer> ids, long sessionId, Continuation<? super Unit> $completion);

    /** Counts one more failed upload for each row. */
    Object incrementSyncFailedCounter(List<Integer> rowIds, Continuation<? super Unit> $completion);

    /**
     * getANRGroups and getAnrGroups differ only in case and both hand a List<ANRGroups> to the
     * Continuation, so check which one an implementation backs before changing either.
     */
    Object getANRGroups(Continuation<? super List<ANRGroups>> $completion);
}
