package app.invoice.dao;

import app.entity.InvoiceEntity;

import app.core.lang.c0_2;

import java.util.concurrent.Callable;

import x5.RoomDatabase;

/**
 * Whatever its name says, this callable writes the entity through insertAdapter and deletes
 * nothing.
 */
public final class InvoiceEditPageDeleteCallable implements Callable {
    public final InvoiceEditPageDaoImpl owner;
    public final InvoiceEntity value;

    public InvoiceEditPageDeleteCallable(InvoiceEditPageDaoImpl invoiceEditPageDaoImpl, InvoiceEntity invoiceEntity) {
        this.owner = invoiceEditPageDaoImpl;
        this.value = invoiceEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        InvoiceEditPageDaoImpl invoiceEditPageDaoImpl = this.owner;
        RoomDatabase roomDatabase = invoiceEditPageDaoImpl.db;
        roomDatabase.c();
        try {
            invoiceEditPageDaoImpl.insertAdapter.h(this.value);
            // q() is reached only if h(value) returns, while l() in the finally runs even after a
            // throw.
            roomDatabase.q();
            return c0_2.a;
        } finally {
            roomDatabase.l();
        }
    }
}
