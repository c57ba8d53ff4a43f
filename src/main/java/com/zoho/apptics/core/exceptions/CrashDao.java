/*
 * Declares storage for CrashStats rows: an insert yielding a Long, a batch insert, groups and a
 * count, lookups and deletes by id lists, by age or of all rows, and marking, updating and
 * re-stamping rows after an upload. Every method hands its result through the Continuation.
 */
package com.zoho.apptics.core.exceptions;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface CrashDao {


    Object insertCrash(CrashStats crash, Continuation<? super Long> $completion);

    Object insertCrashes(List<CrashStats> crashes, Continuation<? super Unit> $completion);

    Object getCrashGroups( Continuation<? super List<ExceptionGroups>> $completion);

    Object getCrashCount( Continuation<? super Integer> $completion);

    Object getCrashesByIds( List<Integer> ids, Continuation<? super List<CrashStats>> $completion);

    Object deleteCrashById( int rowId, Continuation<? super Unit> $completion);

    Object deleteSyncedCrashes( List<Integer> ids, Continuation<? super Unit> $completion);

    Object deleteAllCrashes( Continuation<? super Unit> $completion);

    Object deleteCrashesByIds( List<Integer> ids, Continuation<? super Unit> $completion);

    Object deleteCrashesOlderThan( long sinceTimeMillis, Continuation<? super Unit> $completion);

    Object markCrashesSynced( List<Integer> ids, long syncTime, Continuation<? super Unit> $completion);

    /**
     * The parameter order is rowId, syncStatus, retryCount, lastSyncTime, as in
     * NonFatalDao.updateNonFatalStats but not as in ANRDao.updateAnrStats, so match arguments by
     * position with care.
     */
    Object updateCrashStats( int rowId, int syncStatus, int retryCount, long lastSyncTime,  Continuation<? super CrashStats> $completion);

    Object updateCrashesTimestamp( List<Integer> ids, long sessionId, Continuation<? super Unit> $completion);
}
