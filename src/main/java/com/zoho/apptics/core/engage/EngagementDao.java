/*
 * Declares storage for EngagementStats rows keyed by an int row id: insert, update, lookup by id
 * or as pending, a count, per-row time and sync changes, and deletes by row, by age or of all
 * rows. Every method is coroutine style and hands its result, or Unit, to the Continuation.
 */
package com.zoho.apptics.core.engage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EngagementDao {
    Object insertEngagement( EngagementStats engagement, Continuation<? super Unit> $completion);

    Object markEngagementSynced( int rowId, Continuation<? super Unit> $completion);

    Object updateEngagementTime( int rowId, long currentTime, Continuation<? super Unit> $completion);

    Object getEngagementStatsById( int id, Continuation<? super EngagementStats> $completion);

    Object getPendingEngagement( int id, Continuation<? super EngagementStats> $completion);

    Object getEngagementStats( Continuation<? super EngagementStats> $completion);

    Object deleteAllEngagements( Continuation<? super Unit> $completion);

    Object resetEngagement( int rowId, Continuation<? super Unit> $completion);

    Object updateEngagement( EngagementStats engagement, Continuation<? super Unit> $completion);

    Object getEngagementCount( Continuation<? super Integer> $completion);

    Object updateLastSeen( int rowId, long currentTime, Continuation<? super Unit> $completion);

    Object deleteEngagement( int rowId, Continuation<? super Unit> $completion);

    /**
     * The cutoff here is named in seconds, while the ANR, crash and non-fatal DAOs name theirs in
     * milliseconds, so check the unit before reusing a time across them.
     */
    Object deleteEngagementsBefore( long beforeTimeSeconds, Continuation<? super Unit> $completion);
}
