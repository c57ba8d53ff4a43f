/*
 * Runs CountryDaoImpl's shared delete statement once inside a transaction, then hands the
 * statement back to its SharedSQLiteStatement for reuse.
 */
package app.invoice.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.*;

public final class CountryClearCallable implements Callable {
    public final CountryDaoImpl dao;

    public CountryClearCallable(CountryDaoImpl countryDaoImpl) {
        this.dao = countryDaoImpl;
    }

    @Override
    public final Object call() {
        var deleteStatement = this.dao.deleteAdapter;
        var database = this.dao.database;
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back for reuse even when the delete or the commit throws.
        var statement = deleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }
}
