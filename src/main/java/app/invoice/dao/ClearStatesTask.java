/*
 * Runs InvoiceDaoImpl's clearAdapter statement as one transaction and returns Unit;
 * deleteAllInvoices uses it as its body.
 */
package app.invoice.dao;

import java.util.concurrent.Callable;

public final class ClearStatesTask implements Callable {
    public final InvoiceDaoImpl dao;

    public ClearStatesTask(InvoiceDaoImpl invoiceDaoImpl) {
        this.dao = invoiceDaoImpl;
    }

    @Override
    public final Object call() {
        InvoiceDaoImpl invoiceDaoImpl = this.dao;
        var sharedSqlStatement = invoiceDaoImpl.clearAdapter;
        var roomDatabase = invoiceDaoImpl.database;
        // The shared statement is acquired before the transaction starts and released in the outer
        // finally, so it goes back to the DAO even when the delete or the commit throws.
        var acquire = sharedSqlStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSqlStatement.release(acquire);
        }
    }
}
