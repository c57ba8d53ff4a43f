/*
 * Inserts the given list through CountryDaoImpl's insertAdapter inside one database transaction,
 * and returns Unit.INSTANCE when the batch commits.
 */
package app.invoice.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CountryBatchInsert implements Callable {
    public final List items;
    public final CountryDaoImpl dao;

    public CountryBatchInsert(CountryDaoImpl countryDaoImpl, List list) {
        this.dao = countryDaoImpl;
        this.items = list;
    }

    @Override
    public final Object call() {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls back, so no item of the list stays written; an empty list commits with no rows.
        this.dao.database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.items);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
