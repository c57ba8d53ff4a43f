package app.invoice.dao;

import java.util.concurrent.Callable;

import app.entity.InvoiceEntity;
import app.core.lang.c0_2;

public final class InvoiceInsertCallable implements Callable {
    public final InvoiceEntity invoice;
    public final InvoiceDaoImpl dao;

    public InvoiceInsertCallable(InvoiceDaoImpl invoiceDaoImpl, InvoiceEntity invoiceEntity) {
        this.dao = invoiceDaoImpl;
        this.invoice = invoiceEntity;
    }

    @Override
    public final Object call() {
        this.dao.database.c();
        try {
            // h() takes the single entity where the batch callables pass a list to g(); the same
            // c, q and l bracket applies.
            this.dao.insertAdapter.h(this.invoice);
            this.dao.database.q();
            return c0_2.a;
        } finally {
            this.dao.database.l();
        }
    }
}
