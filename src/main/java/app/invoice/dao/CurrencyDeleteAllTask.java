/*
 * Runs the shared statement held in the DAO's deleteAdapter inside a transaction, with no bound
 * arguments, and yields Unit to the coroutine caller.
 */
package app.invoice.dao;

import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class CurrencyDeleteAllTask implements Callable {
    
    public final CurrencyDaoImpl currencyDao;
    
    public CurrencyDeleteAllTask(CurrencyDaoImpl currencyDao) {
        this.currencyDao = currencyDao;
    }
    
    @Override
    public final Object call() {
        var sharedSqlStatement = this.currencyDao.deleteAdapter;
        var roomDatabase = this.currencyDao.database;
        // The statement is taken before the transaction and handed back in the outer finally. It
        // therefore returns to the pool even if beginning the transaction or the delete throws.
        var acquire = sharedSqlStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSqlStatement.release(acquire);
        }
    }
}
