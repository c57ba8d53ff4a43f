/*
 * Runs EmirateDaoImpl's deleteAdapter statement inside a Room transaction and returns Unit once
 * that transaction has committed.
 */
package app.invoice.dao;

import java.util.concurrent.Callable;

public final class ClearTableTask implements Callable {
    public final EmirateDaoImpl dao;

    public ClearTableTask(EmirateDaoImpl emirateDaoImpl) {
        this.dao = emirateDaoImpl;
    }

    @Override
    public final Object call() {
        EmirateDaoImpl emirateDaoImpl = this.dao;
        var sharedSqlStatement = emirateDaoImpl.deleteAdapter;
        var roomDatabase = emirateDaoImpl.database;
        var acquire = sharedSqlStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // If executeUpdateDelete throws, this line is skipped and the transaction stays
                // unmarked, so endTransaction in the inner finally rolls it back instead of
                // committing.
                roomDatabase.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSqlStatement.release(acquire);
        }
    }
}
