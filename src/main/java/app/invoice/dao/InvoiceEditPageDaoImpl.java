/*
 * Backs an invoice edit page and invoice store with Room. Each of the three writes wraps a
 * callable with this DAO as owner and runs it as a suspending call with the in-transaction flag
 * set. The single read runs outside a transaction with a cancellation signal. The constructor
 * creates the insert, update and delete adapters once, and the callables reach them through the
 * owner reference.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import android.os.CancellationSignal;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import app.entity.InvoiceEditPageEntity;
import app.entity.InvoiceEntity;
import kotlin.coroutines.Continuation;
import androidx.room.*;

import java.util.TreeMap;

public final class InvoiceEditPageDaoImpl implements InvoiceDao2 {

    public final InvoiceLiteDatabase_Impl db;

    public final InvoiceListInsertAdapter insertAdapter;

    public final InvoiceEditPageInsertAdapter updateAdapter;

    public final InvoiceEditPageDelete deleteAdapter;

    @Override
    public final Object queryInvoices(final Continuation continuation) {

        // Runs CustomerClearCallable, with this DAO as its owner, in a write transaction.
        CustomerClearCallable actionCallable = new CustomerClearCallable(this);
        return execute(db, true, actionCallable, continuation);


    }

    @Override
    public final Object insertEditPage(final InvoiceEditPageEntity entity, final Continuation continuation) {

        // Runs CustomerUpsertCallable with the given entity.
        CustomerUpsertCallable actionCallable = new CustomerUpsertCallable(this, entity);
        return execute(this.db, true, actionCallable, continuation);


    }

    @Override
    public final Object insertInvoice(final InvoiceEntity entity, final Continuation continuation) {
        // Runs InvoiceEditPageDeleteCallable with the given invoice entity.
        InvoiceEditPageDeleteCallable actionCallable = new InvoiceEditPageDeleteCallable(this, entity);
        return execute(this.db, true, actionCallable, continuation);
    }

    @Override
    public final Object queryEditPage(final Continuation continuation) {
        // Ordering by _id and limiting to one row returns the row with the lowest _id, or no row
        // when the table is empty.
        var aquire = RoomSQLiteQuery.acquire("select * from invoice_edit_page ORDER BY _id ASC LIMIT 1", 0);
        
        CancellationSignal cancellationSignal = new CancellationSignal();
        InvoiceSettingsQueryCallable pageCallable = new InvoiceSettingsQueryCallable(this, aquire);


        // This overload cancels the signal when the coroutine is cancelled, which can stop the
        // running query; false keeps the read outside a transaction.
        return execute(this.db, false, cancellationSignal, pageCallable, continuation);
    }

    public InvoiceEditPageDaoImpl(final InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl) {
        super();
        this.db = invoiceLiteDatabase_Impl;
        this.insertAdapter = new InvoiceListInsertAdapter(invoiceLiteDatabase_Impl);
        this.updateAdapter = new InvoiceEditPageInsertAdapter(invoiceLiteDatabase_Impl);
        this.deleteAdapter = new InvoiceEditPageDelete(invoiceLiteDatabase_Impl);
    }
}
