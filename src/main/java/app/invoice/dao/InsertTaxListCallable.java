/*
 * Inserts a whole list through RemoteKeysDaoImpl's insert adapter inside one transaction and
 * returns Unit. A failure on any element skips setTransactionSuccessful, so either every row
 * commits or none does.
 */
package app.invoice.dao;

import kotlin.Unit;
import androidx.room.*;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertTaxListCallable implements Callable {
    public final RemoteKeysDaoImpl owner;
    public final List taxes;

    public InsertTaxListCallable(RemoteKeysDaoImpl owner, List taxes) {
        this.owner = owner;
        this.taxes = taxes;
    }

    @Override
    public final Object call() {
        RemoteKeysDaoImpl parent = this.owner;
        var db = parent.database;
        db.beginTransaction();

        try {

            parent.insertAdapter.insert(this.taxes);
            db.setTransactionSuccessful();
            Object object = Unit.INSTANCE;
            return object;
        } finally {
            db.endTransaction();
        }

    }
}
