/*
 * Inserts the given ArrayList through TaxDaoImpl's taxAdapter, a TaxInsert, within one
 * transaction; TaxDaoImpl.insertTaxes runs it.
 */
package app.invoice.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TaxBatchInsert implements Callable {
    public final ArrayList items;
    public final TaxDaoImpl dao;

    public TaxBatchInsert(TaxDaoImpl taxDaoImpl, ArrayList arrayList) {
        this.dao = taxDaoImpl;
        this.items = arrayList;
    }

    @Override
    public final Object call() {
        // A failure inside insert leaves the transaction unmarked, so endTransaction rolls back
        // all items.
        this.dao.database.beginTransaction();
        try {
            this.dao.taxAdapter.insert(this.items);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
