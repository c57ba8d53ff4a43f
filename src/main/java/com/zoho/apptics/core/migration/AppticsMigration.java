/*
 * Declares migration steps as coroutine methods: running the migration, reading prefs as a String
 * pair and info as a String, String, Integer triple, and deleting a store.
 */
package com.zoho.apptics.core.migration;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AppticsMigration {
     Object runMigration( Continuation<? super Unit> $completion);

     Object getMigrationPrefs(Continuation<? super Pair<String,String>>completion);

     Object getMigrationInfo(Continuation<? super Triple<String, String,Integer>>$completion);


    /** Drops the older SDK's store. */
    Object delete(Continuation<? super Unit> $completion);

    Object getCurrentUuidVsDeviceIdPair(Continuation<? super Pair<String, String>> $completion);

    Object getUserIdAndTrackingState(Continuation<? super Triple<String, String, Integer>> $completion);
}
