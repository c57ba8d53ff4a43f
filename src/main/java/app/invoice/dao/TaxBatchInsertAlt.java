/*
 * Inserts the given ArrayList through TaxDaoImpl's taxGroupAdapter, a TaxAuthorityInsertAdapter,
 * within one transaction; TaxDaoImpl.insertTaxAuthorities runs it.
 */
package app.invoice.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TaxBatchInsertAlt implements Callable {
    public final ArrayList items;
    public final TaxDaoImpl dao;

    public TaxBatchInsertAlt(TaxDaoImpl taxDaoImpl, ArrayList arrayList) {
        this.dao = taxDaoImpl;
        this.items = arrayList;
    }

    @Override
    public final Object call() {
        // setTransactionSuccessful comes after insert, so a throw from insert makes endTransaction
        // roll every item back.
        this.dao.database.beginTransaction();
        try {
            this.dao.taxGroupAdapter.insert(this.items);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
