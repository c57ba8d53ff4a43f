/*
 * Inserts the given ArrayList through TaxGroupDaoImpl's insertAdapter inside one transaction and
 * returns Unit.INSTANCE.
 */
package app.invoice.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StateBatchInsert implements Callable {
    public final ArrayList items;
    public final TaxGroupDaoImpl dao;

    public StateBatchInsert(TaxGroupDaoImpl taxGroupDaoImpl, ArrayList arrayList) {
        this.dao = taxGroupDaoImpl;
        this.items = arrayList;
    }

    @Override
    public final Object call() {
        // Ending the transaction in finally without setTransactionSuccessful, as happens when
        // insert throws, rolls back every row of the list.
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
