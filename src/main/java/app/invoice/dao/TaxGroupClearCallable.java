/*
 * Executes StateDaoImpl's shared delete statement once inside a transaction and hands the
 * statement back afterwards.
 */
package app.invoice.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.*;

public final class TaxGroupClearCallable implements Callable {
    public final StateDaoImpl dao;

    public TaxGroupClearCallable(StateDaoImpl stateDaoImpl) {
        this.dao = stateDaoImpl;
    }

    @Override
    public final Object call() {
        var clearStatement = this.dao.deleteAdapter;
        var database = this.dao.database;
        // Acquire comes before the transaction and release sits in the outer finally, so the
        // statement returns for reuse even when the delete or the commit throws.
        var statement = clearStatement.acquire();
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
            clearStatement.release(statement);
        }
    }
}
