package app.invoice.dao;

import app.entity.InvoiceEditPageEntity;

import app.core.lang.c0_2;

import java.util.concurrent.Callable;

import x5.RoomDatabase;

/**
 * Whatever its name says, this callable writes an InvoiceEditPageEntity through updateAdapter.
 */
public final class CustomerUpsertCallable implements Callable {
    public final InvoiceEditPageDaoImpl owner;
    public final InvoiceEditPageEntity value;

    public CustomerUpsertCallable(InvoiceEditPageDaoImpl invoiceEditPageDaoImpl, InvoiceEditPageEntity invoiceEditPageEntity) {
        this.owner = invoiceEditPageDaoImpl;
        this.value = invoiceEditPageEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        InvoiceEditPageDaoImpl invoiceEditPageDaoImpl = this.owner;
        RoomDatabase roomDatabase = invoiceEditPageDaoImpl.db;
        roomDatabase.c();
        try {
            invoiceEditPageDaoImpl.updateAdapter.h(this.value);
            // q() runs only if h(value) returns normally, and l() in the finally runs even after a
            // throw.
            roomDatabase.q();
            return c0_2.a;
        } finally {
            roomDatabase.l();
        }
    }
}
