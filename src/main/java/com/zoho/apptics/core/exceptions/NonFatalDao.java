/*
 * Declares storage for NonFatalStats rows. Most methods are coroutine style and hand their result
 * to the Continuation, but getPendingNonFatals and markNonFatalsUploaded return directly, with no
 * Continuation. Rows can be inserted, grouped, updated, marked synced, have their failure counter
 * raised, and be deleted by id, by id list, by age or all at once.
 */
package com.zoho.apptics.core.exceptions;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

public interface NonFatalDao {

    Object insertNonFatal(NonFatalStats nonFatal, Continuation<? super Unit> $completion);

    Object insertNonFatals(List<NonFatalStats> nonFatals, Continuation<? super Unit> $completion);

    ArrayList<NonFatalStats> getPendingNonFatals(ArrayList<Integer> idList);

    public void markNonFatalsUploaded(List<Integer> ids, long syncTime);

    Object getExceptionGroups(Continuation<? super List<ExceptionGroups>> $completion);

    Object deleteNonFatalById(int rowId, Continuation<? super Unit> $completion);

    Object deleteSyncedNonFatals(List<Integer> ids, Continuation<? super Unit> $completion);

    Object deleteAllNonFatals(Continuation<? super Unit> $completion);

    Object deleteNonFatals(List<Integer> ids, Continuation<? super Unit> $completion);

    Object deleteNonFatalsOlderThan(long sinceTimeMillis, Continuation<? super Unit> $completion);

    Object deleteNonFatalsByIds(List<Integer> ids, Continuation<? super Unit> $completion);

    Object markNonFatalsSynced(List<Integer> ids, long syncTime, Continuation<? super Unit> $completion);

    Object updateNonFatalStats(int rowId, int syncStatus, int retryCount, long lastSyncTime, Continuation<? super NonFatalStats> $completion);

    /**
     * Its List<Integer> result has the same type as the id-list parameter of the delete and mark
     * methods, so it can be passed straight to them.
     */
    Object getNonFatalIdsBefore(long beforeHour, Continuation<? super List<Integer>> continuation);


    /** Counts one more failed upload for each row. */
    Object incrementSyncFailedCounter(List<Integer> ids, Continuation<? super Unit> $completion);
}
