/*
 * Runs TaxDaoImpl's taxGroupDeleteAdapter statement, with no bound arguments, inside a transaction
 * and returns Unit.
 */
package app.invoice.dao;

import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class TaxDeleteAllTask implements Callable {
   
    public final TaxDaoImpl taxDao;
    
    public TaxDeleteAllTask(TaxDaoImpl taxDao) {
        this.taxDao = taxDao;
    }
    
    @Override
    public final Object call() {
        var sharedSqlStatement = this.taxDao.taxGroupDeleteAdapter;
        var roomDatabase = this.taxDao.database;
        var acquire = sharedSqlStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                // If this throws, setTransactionSuccessful is skipped and endTransaction rolls
                // back. The outer finally still releases the statement.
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
