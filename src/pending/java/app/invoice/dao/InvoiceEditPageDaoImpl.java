package app.invoice.dao;

import android.os.CancellationSignal;
import billing.InsertInvoiceContinuation;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import app.entity.InvoiceEditPageEntity;
import app.entity.InvoiceEntity;
import ih.c_2;
import invoicecreation.datasource.GetInvoiceEditPageRoutine;
import invoicecreation.datasource.ProcessEditPageResultsRoutine;
import app.settings.ui.f0_2;
import x5.t_2;

import java.util.TreeMap;

public final class InvoiceEditPageDaoImpl implements InvoiceDao2 {

    public final InvoiceLiteDatabase_Impl db;

    public final InvoiceListInsertAdapter insertAdapter;

    public final InvoiceEditPageInsertAdapter updateAdapter;

    public final InvoiceEditPageDelete deleteAdapter;

    @Override
    public final Object queryInvoices(final c_2 continuation) {

        QueryInvoicesCallable actionCallable = new QueryInvoicesCallable(this);
        return f0_2.d(db, actionCallable, continuation);


    }

    @Override
    public final Object insertEditPage(final InvoiceEditPageEntity entity, final ProcessEditPageResultsRoutine continuation) {

        InsertEditPageCallable actionCallable = new InsertEditPageCallable(this, entity);
        return f0_2.d(this.db, actionCallable, continuation);


    }

    @Override
    public final Object insertInvoice(final InvoiceEntity entity, final InsertInvoiceContinuation continuation) {
        // The entity goes to InvoiceEditPageDeleteCallable. What gets written or removed is
        // decided there, not by this method's name.
        InvoiceEditPageDeleteCallable actionCallable = new InvoiceEditPageDeleteCallable(this, entity);
        return f0_2.d(this.db, actionCallable, continuation);
    }

    @Override
    public final Object queryEditPage(final GetInvoiceEditPageRoutine continuation) {
        TreeMap<Integer, t_2> roomSQLiteQueries = t_2.m;
        // Ascending _id with LIMIT 1 gives at most one row, the one with the lowest _id.
        t_2 aquire = t_2.a_2.a(0, "select * from invoice_edit_page ORDER BY _id ASC LIMIT 1");
        
        // Unlike the other methods here, this read goes through f0_2.c with a CancellationSignal
        // made fresh on each call.
        CancellationSignal cancellationSignal = new CancellationSignal();
        QueryEditPageCallable pageCallable = new QueryEditPageCallable(this, aquire);


        return f0_2.c(this.db, cancellationSignal, pageCallable, continuation);
    }

    /**
     * All three adapters are built on the one database instance passed in, which the callables
     * also use.
     */
    public InvoiceEditPageDaoImpl(final InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl) {
        super();
        this.db = invoiceLiteDatabase_Impl;
        this.insertAdapter = new InvoiceListInsertAdapter(invoiceLiteDatabase_Impl);
        this.updateAdapter = new InvoiceEditPageInsertAdapter(invoiceLiteDatabase_Impl);
        this.deleteAdapter = new InvoiceEditPageDelete(invoiceLiteDatabase_Impl);
    }
}
