/*
 * Inserts the given ArrayList through EmirateDaoImpl's insertAdapter inside one transaction and
 * returns Unit.INSTANCE.
 */
package app.invoice.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TaxGroupBatchInsert implements Callable {
    public final ArrayList items;
    public final EmirateDaoImpl dao;

    public TaxGroupBatchInsert(EmirateDaoImpl emirateDaoImpl, ArrayList arrayList) {
        this.dao = emirateDaoImpl;
        this.items = arrayList;
    }

    @Override
    public final Object call() {
        // A throw from insert skips setTransactionSuccessful, so endTransaction in finally
        // discards every row of this batch; an empty list commits nothing.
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
