/*
 * Binds a tax id into the first placeholder of RemoteKeysDaoImpl's deleteAdapter, runs the
 * statement inside a transaction and returns Unit. Release sits in the outer finally, so the
 * shared statement is returned even when execution throws.
 */
package app.invoice.dao;

import kotlin.Unit;
import androidx.room.*;

import java.util.concurrent.Callable;

public final class DeleteTaxByIdCallable implements Callable {
    public final RemoteKeysDaoImpl owner;
    public final String taxId;

    public DeleteTaxByIdCallable(RemoteKeysDaoImpl owner, String taxId) {
        this.owner = owner;
        this.taxId = taxId;
    }

    @Override
    public final Object call() {
        RemoteKeysDaoImpl parent = this.owner;
        var base = parent.deleteAdapter;
        var db = parent.database;
        var stmt = base.acquire();

        Object result;
        // taxId is bound with no null check.
        stmt.bindString(1, this.taxId);

        try {
            db.beginTransaction();

            try {
                // A throw here skips setTransactionSuccessful, so endTransaction rolls back.
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
                Object local = Unit.INSTANCE;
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
