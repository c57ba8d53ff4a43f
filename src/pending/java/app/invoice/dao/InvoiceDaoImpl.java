package app.invoice.dao;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import app.invoice.details.DeleteInvoiceSuspend;
import app.invoice.details.InsertInvoiceListContinuation;
import app.invoice.details.UpdateInvoiceStatusSuspend;
import app.entity.InvoiceEntity;

import java.util.TreeMap;

/**
 * One statement object per write, all built on the same database.
 */
public final class InvoiceDaoImpl implements InvoiceDao4 {
    public final InvoiceLiteDatabase_Impl database;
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
    public final Object deleteAllInvoices(ih.c_2 continuationImpl) {
        // Clearing all invoices goes through ClearStatesTask, which executes clearAdapter.
        return mg.f0_2.d(this.database, new ClearStatesTask(this), continuationImpl);
    }

    @Override
    public final Object deleteInvoice(String str, DeleteInvoiceSuspend deleteInvoiceSuspend) {
        // Deletion by id runs DeleteByIdTask against deleteAdapter.
        return mg.f0_2.d(this.database, new DeleteByIdTask(this, str), deleteInvoiceSuspend);
    }

    @Override
    public final ci.o0_2 getInvoiceList(String str) {
        TreeMap treeMap = x5.t_2.m;
        x5.t_2 acquire = x5.t_2.a_2.a(1, "SELECT * FROM invoice_list where invoice_id = ?");
        // str is bound without a null check, unlike the other lookups here.
        acquire.h(1, str);
        return mg.f0_2.b(this.database, new String[]{"invoice_list"}, new SingleInvoiceLoader(this, acquire));
    }

    @Override
    public final InvoiceListLiveData getInvoiceQueries() {
        TreeMap treeMap = x5.t_2.m;
        // No parameters; rows come newest first by created_time.
        return new InvoiceListLiveData(x5.t_2.a_2.a(0, "SELECT * FROM invoice_list ORDER BY created_time DESC"), this.database, new String[]{"invoice_list"});
    }

    @Override
    public final Object insertInvoice(InvoiceEntity invoiceEntity, InsertInvoiceListContinuation insertInvoiceListContinuation) {
        return mg.f0_2.d(this.database, new InvoiceInsertCallable(this, invoiceEntity), insertInvoiceListContinuation);
    }

    @Override
    public final Object updateInvoice(String str, String str2, String str3, UpdateInvoiceStatusSuspend updateInvoiceStatusSuspend) {
        // Argument order changes here: the callable receives str2, str3, then str.
        return mg.f0_2.d(this.database, new UpdateDateFormatCallable(this, str2, str3, str), updateInvoiceStatusSuspend);
    }

    @Override
    public final Object updateInvoiceStatus(String str, String str2, UpdateInvoiceStatusSuspend updateInvoiceStatusSuspend) {
        // The callable receives str2 before str; keep this order when editing.
        return mg.f0_2.d(this.database, new DeleteDateFormatCallable(this, str2, str), updateInvoiceStatusSuspend);
    }
}
