/*
 * Runs the owner's shared delete statement once inside a transaction and returns Unit to the
 * coroutine wrapper that invoked it.
 */
package app.invoice.dao;

import kotlin.Unit;


import java.util.concurrent.Callable;

import androidx.room.*;


public final class CustomerClearCallable implements Callable {
    public final InvoiceEditPageDaoImpl owner;

    public CustomerClearCallable(InvoiceEditPageDaoImpl invoiceEditPageDaoImpl) {
        this.owner = invoiceEditPageDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        InvoiceEditPageDaoImpl invoiceEditPageDaoImpl = this.owner;
        var sharedSqlStatement = invoiceEditPageDaoImpl.deleteAdapter;
        var roomDatabase = invoiceEditPageDaoImpl.db;
        // The statement is acquired before the transaction and released in the outer finally, so
        // it returns to its shared slot even if beginning or running the transaction throws. If
        // setTransactionSuccessful is not reached, endTransaction rolls the delete back.
        var statement = sharedSqlStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSqlStatement.release(statement);
        }
    }
}
