/*
 * Inserts the given list through StateDaoImpl's insertAdapter inside one transaction and returns
 * Unit.INSTANCE.
 */
package app.invoice.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class EmirateBatchInsert implements Callable {
    public final List items;
    public final StateDaoImpl dao;

    public EmirateBatchInsert(StateDaoImpl stateDaoImpl, List list) {
        this.dao = stateDaoImpl;
        this.items = list;
    }

    @Override
    public final Object call() {
        // A throw from insert skips setTransactionSuccessful, so endTransaction in finally rolls
        // the whole list back.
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
