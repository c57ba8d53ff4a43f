package app.invoice.dao;

import android.os.CancellationSignal;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.List;
import java.util.TreeMap;

import app.invoice.data.ClearLocalDataContinuation;
import ih.i_2;
import app.settings.ui.f0_2;
import x5.t_2;

/**
 * Writes run their callable through f0_2.d; the single lookup goes through f0_2.c with its own
 * CancellationSignal.
 */
public final class RemoteKeysDaoImpl implements CustomerDao {
    public final InvoiceLiteDatabase_Impl database;
    public final RemoteKeyInsertAdapter insertAdapter;
    public final DeleteRemoteKeysByModuleQuery deleteAdapter;
    public final DeleteAllRemoteKeysQuery updateAdapter;

    public RemoteKeysDaoImpl(InvoiceLiteDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new RemoteKeyInsertAdapter(database);
        this.deleteAdapter = new DeleteRemoteKeysByModuleQuery(database);
        this.updateAdapter = new DeleteAllRemoteKeysQuery(database);
    }

    @Override
    public final Object insertRemoteKeys(List list, i_2 continuation) {
        return f0_2.d(this.database, new InsertTaxListCallable(this, list), continuation);
    }

    @Override
    public final Object findByRepoId(String str, i_2 continuation) {
        return f0_2.d(this.database, new DeleteTaxByIdCallable(this, str), continuation);
    }

    @Override
    public final Object clearAll(ClearLocalDataContinuation clearLocalDataContinuation) {
        return f0_2.d(this.database, new DeleteAllTaxCallable(this), clearLocalDataContinuation);
    }

    @Override
    public final Object fetchByRepoId(String str, i_2 continuation) {
        TreeMap treeMap = t_2.m;
        t_2 acquire = t_2.a_2.a(1, "SELECT * FROM remote_keys WHERE repoId = ?");
        // A null repoId binds NULL, and repoId = NULL matches no row in SQL, so the result is then
        // null.
        if (str == null) {
            acquire.Y(1);
        } else {
            acquire.h(1, str);
        }
        // A new CancellationSignal is made per call; RemoteKeyQuery calls j() on acquire after
        // reading.
        return f0_2.c(this.database, new CancellationSignal(), new RemoteKeyQuery(this, acquire), continuation);
    }
}
