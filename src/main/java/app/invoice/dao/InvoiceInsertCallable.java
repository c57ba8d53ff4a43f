/*
 * Writes one InvoiceEntity through InvoiceDaoImpl's insertAdapter within a transaction, and
 * returns Unit.INSTANCE on success.
 */
package app.invoice.dao;

import java.util.concurrent.Callable;

import app.entity.InvoiceEntity;
import kotlin.Unit;

public final class InvoiceInsertCallable implements Callable {
    public final InvoiceEntity invoice;
    public final InvoiceDaoImpl dao;

    public InvoiceInsertCallable(InvoiceDaoImpl invoiceDaoImpl, InvoiceEntity invoiceEntity) {
        this.dao = invoiceDaoImpl;
        this.invoice = invoiceEntity;
    }

    @Override
    public final Object call() {
        // If insert throws, the transaction ends without being marked successful, so nothing from
        // this call is committed.
        this.dao.database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.invoice);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
