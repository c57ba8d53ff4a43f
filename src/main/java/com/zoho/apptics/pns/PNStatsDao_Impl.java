/*
 * Stores and reads PNStats rows for PNStatsDao through a Room database. Each method hands a
 * Callable to CoroutinesRoom.execute, so the work runs on Room's executors and the suspended
 * caller resumes with the result. Each write opens a transaction and marks it successful only
 * after its statement succeeds, then ends it in finally, so a thrown error rolls the write back.
 * Fixed queries reuse the shared statements built in the constructor, while updates and deletes by
 * row id build a new statement on each call because the placeholder count follows the list size.
 */
package com.zoho.apptics.pns;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.apptics.core.AppticsDB;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PNStatsDao_Impl implements PNStatsDao {
    /**
     * The database that every statement and transaction in this class runs against;
     * PNStatsDao_Impl$7 also reads it directly.
     */
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __deleteStatsOlderThan;
    /**
     * The shared statement for deleting by failure count, used by deleteFailedStats.
     */
    public final SharedSQLiteStatement __deleteStatsV1;
    public final EntityInsertionAdapter<PNStats> __insertionAdapterOfPNStats;

    /**
     * All three helpers are bound to the same database that is passed in, and that database also
     * becomes __db.
     */
    public PNStatsDao_Impl(final AppticsDB appticsDB) {
        this.__db = appticsDB;
        this.__insertionAdapterOfPNStats = new PNStatsDao_Impl$1(appticsDB);
        this.__deleteStatsV1 = new PNStatsDao_Impl$2(appticsDB);
        this.__deleteStatsOlderThan = new PNStatsDao_Impl$3(appticsDB);
    }

    @Override // com.zoho.apptics.pns.PNStatsDao
    public Object deleteFailedStats(final int failedCount, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement, and the release in finally
                // returns it so the next call can reuse it.
                SupportSQLiteStatement acquire = PNStatsDao_Impl.this.__deleteStatsV1.acquire();
                // For example, a failedCount of 3 removes rows with counters of 3, 4 and up, and
                // keeps those at 2 or below.
                acquire.bindLong(1, failedCount);
                PNStatsDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    PNStatsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PNStatsDao_Impl.this.__db.endTransaction();
                    PNStatsDao_Impl.this.__deleteStatsV1.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.pns.PNStatsDao
    public Object deleteStats(final List<Integer> rowIds, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("DELETE FROM PNStats WHERE rowId IN (");
                // One ? is added per list element, so for ids [4, 9] the SQL becomes DELETE FROM
                // PNStats WHERE rowId IN (?,?).
                StringUtil.appendPlaceholders(newStringBuilder, rowIds.size());
                newStringBuilder.append(")");
                // The statement is compiled fresh on each call because the placeholder count
                // changes with the list; it is not shared or released like the fixed statements.
                SupportSQLiteStatement compileStatement = PNStatsDao_Impl.this.__db.compileStatement(newStringBuilder.toString());
                // SQLite parameters are numbered from 1, so i starts at 1 and follows the list
                // order.
                int i = 1;
                for (Integer num : rowIds) {
                    // A null id binds SQL NULL, which matches no row in an IN list, so it deletes
                    // nothing.
                    if (num == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindLong(i, num.intValue());
                    }
                    i++;
                }
                PNStatsDao_Impl.this.__db.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    PNStatsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PNStatsDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.pns.PNStatsDao
    public Object deleteStatsOlderThan(final long timeStamp, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = PNStatsDao_Impl.this.__deleteStatsOlderThan.acquire();
                // Only rows with a timeStamp strictly below this value are deleted, so the value
                // must be in the same unit that insertStats stored.
                acquire.bindLong(1, timeStamp);
                PNStatsDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    PNStatsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PNStatsDao_Impl.this.__db.endTransaction();
                    PNStatsDao_Impl.this.__deleteStatsOlderThan.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.pns.PNStatsDao
    public Object getRecentStats(Continuation continuation) {
        // Together, rowId > 0, DESC and LIMIT 20 return at most the 20 rows with the highest
        // rowId, highest first.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM PNStats WHERE rowId > ? ORDER BY rowId DESC LIMIT 20", 1);
        // The bound value of 0 is fixed, so every row with a positive rowId qualifies.
        acquire.bindLong(1, 0L);
        // false runs the read outside a transaction, the CancellationSignal lets Room stop the
        // query if the caller's coroutine is cancelled, and PNStatsDao_Impl$7 releases the query
        // afterwards.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new PNStatsDao_Impl$7(this, acquire), continuation);
    }

    @Override // com.zoho.apptics.pns.PNStatsDao
    public Object insertStats(final PNStats stats, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                PNStatsDao_Impl.this.__db.beginTransaction();
                try {
                    // The adapter binds stats through PNStatsDao_Impl$1, whose statement stores a
                    // rowId of 0 as NULL.
                    PNStatsDao_Impl.this.__insertionAdapterOfPNStats.insert(stats);
                    PNStatsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PNStatsDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.zoho.apptics.pns.PNStatsDao
    public Object markSyncFailed(final List<Integer> rowIds, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                // Adds one to the counter of each listed row; rows that keep failing to sync then
                // reach the threshold that deleteFailedStats removes.
                newStringBuilder.append("UPDATE PNStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (");
                StringUtil.appendPlaceholders(newStringBuilder, rowIds.size());
                newStringBuilder.append(")");
                SupportSQLiteStatement compileStatement = PNStatsDao_Impl.this.__db.compileStatement(newStringBuilder.toString());
                int i = 1;
                // Binding follows the same rules as in deleteStats: parameters start at 1 in list
                // order, and a null id matches nothing.
                for (Integer num : rowIds) {
                    if (num == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindLong(i, num.intValue());
                    }
                    i++;
                }
                PNStatsDao_Impl.this.__db.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    PNStatsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PNStatsDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
