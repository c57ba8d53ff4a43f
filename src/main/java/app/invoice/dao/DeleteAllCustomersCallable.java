/*
 * Empties the customer table for CustomerDaoImpl.deleteAllCustomers. The shared DELETE statement
 * is acquired before the transaction and released in the outer finally, so it is returned even
 * when the delete or the transaction calls throw.
 */
package app.invoice.dao;

import kotlin.Unit;
import androidx.room.*;

import java.util.concurrent.Callable;

public final class DeleteAllCustomersCallable implements Callable {
    public final CustomerDaoImpl owner;

    public DeleteAllCustomersCallable(CustomerDaoImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        CustomerDaoImpl parent = this.owner;
        var base = parent.deleteAllQuery;
        var db = parent.db;
        var stmt = base.acquire();
        Object result;
        try {
            db.beginTransaction();

            try {
                Unit local;
                // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
                // transaction back.
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
                local = Unit.INSTANCE;
                result = local;
            } finally {
                db.endTransaction();
            }
        } finally {
            base.release(stmt);
        }


        return result;
    }
}
