/*
 * Executes the taxExemptionAdapter statement held by TaxDaoImpl, with no arguments, inside a
 * transaction and returns Unit.
 */
package app.invoice.dao;

import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class TimeZoneDeleteAllTask implements Callable {
   
    public final TaxDaoImpl timeZoneDao;
    
    public TimeZoneDeleteAllTask(TaxDaoImpl timeZoneDao) {
        this.timeZoneDao = timeZoneDao;
    }
    
    @Override
    public final Object call() {
        var sharedSqlStatement = this.timeZoneDao.taxExemptionAdapter;
        var roomDatabase = this.timeZoneDao.database;
        // The nested finally blocks fix the order: the transaction ends first, then the statement
        // goes back to the DAO for reuse, on success and failure alike.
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
