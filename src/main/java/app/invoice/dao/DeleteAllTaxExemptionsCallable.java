/*
 * Runs DateFormatDaoImpl's updateAdapter statement with no bound arguments inside one transaction
 * and returns Unit. Acquire precedes the try and release sits in the outer finally, so the
 * statement always goes back to its owner.
 */
package app.invoice.dao;

import kotlin.Unit;
import androidx.room.*;

import java.util.concurrent.Callable;

public final class DeleteAllTaxExemptionsCallable implements Callable {
    public final DateFormatDaoImpl owner;

    public DeleteAllTaxExemptionsCallable(DateFormatDaoImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        DateFormatDaoImpl parent = this.owner;
        var base = parent.updateAdapter;
        var db = parent.database;
        var stmt = base.acquire();

        Object result;
        try {
            db.beginTransaction();


            try {
                Unit local;
                // A throw here skips setTransactionSuccessful, so endTransaction rolls back.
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
