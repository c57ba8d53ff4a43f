/*
 * Runs RemoteKeysDaoImpl's updateAdapter statement with no bound arguments inside one transaction
 * and returns Unit. Acquire comes before the try and release sits in the outer finally, so the
 * statement is returned even on failure.
 */
package app.invoice.dao;

import kotlin.Unit;
import androidx.room.*;

import java.util.concurrent.Callable;

public final class DeleteAllTaxCallable implements Callable {
    public final RemoteKeysDaoImpl owner;

    public DeleteAllTaxCallable(RemoteKeysDaoImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        RemoteKeysDaoImpl parent = this.owner;
        var base = parent.updateAdapter;
        var db = parent.database;
        var stmt = base.acquire();

        Object result;
        try {
            db.beginTransaction();


            try {
                Unit local;
                // A throw here skips setTransactionSuccessful, and endTransaction then rolls back.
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
