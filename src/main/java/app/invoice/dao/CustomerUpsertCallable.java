/*
 * Inserts one InvoiceEditPageEntity through the owner's updateAdapter inside a transaction and
 * returns Unit to the calling coroutine wrapper.
 */
package app.invoice.dao;

import app.entity.InvoiceEditPageEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.*;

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
        var roomDatabase = invoiceEditPageDaoImpl.db;
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // rolls the write back, so a failed insert leaves no partial change behind.
        roomDatabase.beginTransaction();
        try {
            invoiceEditPageDaoImpl.updateAdapter.insert(this.value);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
