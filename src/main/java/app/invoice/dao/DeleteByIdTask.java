/*
 * Deletes through InvoiceDaoImpl's deleteAdapter by binding the stored id to the statement's first
 * placeholder. The delete runs in a transaction that returns Unit, and deleteInvoice uses it.
 */
package app.invoice.dao;

import java.util.concurrent.Callable;

public final class DeleteByIdTask implements Callable {
    public final InvoiceDaoImpl dao;
    public final String id;

    public DeleteByIdTask(InvoiceDaoImpl invoiceDaoImpl, String str) {
        this.dao = invoiceDaoImpl;
        this.id = str;
    }

    @Override
    public final Object call() {
        InvoiceDaoImpl invoiceDaoImpl = this.dao;
        var sharedSqlStatement = invoiceDaoImpl.deleteAdapter;
        var roomDatabase = invoiceDaoImpl.database;
        String str = this.id;
        var acquire = sharedSqlStatement.acquire();
        // A null id binds SQL NULL rather than a string, and the binding is made on the acquired
        // statement before the transaction begins.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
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
