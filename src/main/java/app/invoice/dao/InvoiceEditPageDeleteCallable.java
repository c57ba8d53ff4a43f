/*
 * Inserts one InvoiceEntity through the owner's insertAdapter inside a transaction and returns
 * Unit to the coroutine wrapper.
 */
package app.invoice.dao;

import app.entity.InvoiceEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.*;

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
        var roomDatabase = invoiceEditPageDaoImpl.db;
        // If insert throws, setTransactionSuccessful is never called, and the finally's
        // endTransaction rolls back instead of committing.
        roomDatabase.beginTransaction();
        try {
            invoiceEditPageDaoImpl.insertAdapter.insert(this.value);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
