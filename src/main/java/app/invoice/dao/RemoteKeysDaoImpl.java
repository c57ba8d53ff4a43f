/*
 * Remote key DAO on the generated database. Each write passes a new callable holding this DAO to
 * CoroutinesRoom.execute with inTransaction true. getRemoteKeys instead runs a one-shot
 * RemoteKeyQuery with inTransaction false and a new CancellationSignal.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import android.os.CancellationSignal;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.List;
import java.util.TreeMap;

import kotlin.coroutines.Continuation;
import androidx.room.*;

public final class RemoteKeysDaoImpl implements CustomerDao {
    public final InvoiceLiteDatabase_Impl database;
    public final RemoteKeyInsertAdapter insertAdapter;
    public final DeleteRemoteKeysByModuleQuery deleteAdapter;
    public final DeleteAllRemoteKeysQuery updateAdapter;

    /**
     * The adapter and both delete queries are built on the same database, and the callables reach
     * them through this DAO's public fields.
     */
    public RemoteKeysDaoImpl(InvoiceLiteDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new RemoteKeyInsertAdapter(database);
        this.deleteAdapter = new DeleteRemoteKeysByModuleQuery(database);
        this.updateAdapter = new DeleteAllRemoteKeysQuery(database);
    }

    @Override
    public final Object insertRemoteKeys(List list, Continuation continuation) {
        return execute(this.database, true, new InsertTaxListCallable(this, list), continuation);
    }

    @Override
    public final Object deleteByModule(String str, Continuation continuation) {
        return execute(this.database, true, new DeleteTaxByIdCallable(this, str), continuation);
    }

    @Override
    public final Object clearAll(Continuation clearLocalDataContinuation) {
        return execute(this.database, true, new DeleteAllTaxCallable(this), clearLocalDataContinuation);
    }

    @Override
    public final Object getRemoteKeys(String str, Continuation continuation) {
        // A null repoId is bound as NULL, which the = comparison never matches, so the call then
        // returns null.
        var acquire = RoomSQLiteQuery.acquire("SELECT * FROM remote_keys WHERE repoId = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The CancellationSignal lets a cancelled coroutine stop the running query; the query is
        // released by RemoteKeyQuery itself.
        return execute(this.database, false, new CancellationSignal(), new RemoteKeyQuery(this, acquire), continuation);
    }
}
