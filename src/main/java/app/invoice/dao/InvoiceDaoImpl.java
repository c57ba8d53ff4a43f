/*
 * Implements InvoiceDao4 over the invoice_list table. Each write builds a small Callable holding
 * this DAO and its arguments and hands it to CoroutinesRoom.execute with inTransaction set to
 * true. The callables then read the statement fields below directly, which is why those fields are
 * public. Reads return a Flow or an InvoiceListLiveData, and both re-query when invoice_list is
 * invalidated.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import app.entity.InvoiceEntity;

import java.util.TreeMap;

public final class InvoiceDaoImpl implements InvoiceDao4 {
    public final InvoiceLiteDatabase_Impl database;
    /**
     * There is one statement object per kind of write, created with the DAO and shared across
     * calls; Room hands out the compiled statement through acquire and takes it back with release.
     */
    public final InvoiceListInsertAdapter2 insertAdapter;
    public final InvoiceListClearStatement clearAdapter;
    public final InvoiceDeleteByIdStatement deleteAdapter;
    public final InvoiceStatusUpdateStatement statusUpdateAdapter;
    public final InvoiceBalanceUpdateStatement balanceUpdateAdapter;

    public InvoiceDaoImpl(InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl) {
        this.database = invoiceLiteDatabase_Impl;
        this.insertAdapter = new InvoiceListInsertAdapter2(invoiceLiteDatabase_Impl);
        this.clearAdapter = new InvoiceListClearStatement(invoiceLiteDatabase_Impl);
        this.deleteAdapter = new InvoiceDeleteByIdStatement(invoiceLiteDatabase_Impl);
        this.statusUpdateAdapter = new InvoiceStatusUpdateStatement(invoiceLiteDatabase_Impl);
        this.balanceUpdateAdapter = new InvoiceBalanceUpdateStatement(invoiceLiteDatabase_Impl);
    }

    @Override
    public final Object deleteAllInvoices(kotlin.coroutines.Continuation continuationImpl) {
        return execute(this.database, true, new ClearStatesTask(this), continuationImpl);
    }

    @Override
    public final Object deleteInvoice(String str, kotlin.coroutines.Continuation deleteInvoiceSuspend) {
        return execute(this.database, true, new DeleteByIdTask(this, str), deleteInvoiceSuspend);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow getInvoiceDetails(String str) {
        TreeMap treeMap = androidx.room.RoomSQLiteQuery.queryPool;
        var acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM invoice_list where invoice_id = ?", 1);
        // The id is bound as given. The Flow re-runs SingleInvoiceLoader with this bound query
        // each time invoice_list changes, so the query is not released here.
        acquire.bindString(1, str);
        return createFlow(this.database, false, new String[]{"invoice_list"}, new SingleInvoiceLoader(this, acquire));
    }

    @Override
    public final InvoiceListLiveData getAllInvoices() {
        TreeMap treeMap = androidx.room.RoomSQLiteQuery.queryPool;
        // Takes zero bind arguments and returns rows newest first by created_time.
        return new InvoiceListLiveData(androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM invoice_list ORDER BY created_time DESC", 0), this.database, new String[]{"invoice_list"});
    }

    @Override
    public final Object insertInvoice(InvoiceEntity invoiceEntity, kotlin.coroutines.Continuation insertInvoiceListContinuation) {
        return execute(this.database, true, new InvoiceInsertCallable(this, invoiceEntity), insertInvoiceListContinuation);
    }

    @Override
    public final Object updateInvoice(String str, String str2, String str3, kotlin.coroutines.Continuation updateInvoiceStatusSuspend) {
        // The arguments are reordered for the callable as (str2, str3, str), so the first
        // parameter goes last; keep this order if either signature changes.
        return execute(this.database, true, new UpdateDateFormatCallable(this, str2, str3, str), updateInvoiceStatusSuspend);
    }

    @Override
    public final Object updateInvoiceStatus(String str, String str2, kotlin.coroutines.Continuation updateInvoiceStatusSuspend) {
        // Same reordering with two values: the callable receives (str2, str).
        return execute(this.database, true, new DeleteDateFormatCallable(this, str2, str), updateInvoiceStatusSuspend);
    }
}
