/*
 * Runs TaxDaoImpl's taxMapAdapter statement with the given id bound to its first placeholder,
 * inside a transaction, and returns Unit.
 */
package app.invoice.dao;

import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class TimeZoneDeleteByIdTask implements Callable {
   
    public final TaxDaoImpl timeZoneDao;
    public final String id;
    
    public TimeZoneDeleteByIdTask(TaxDaoImpl timeZoneDao, String id) {
        this.timeZoneDao = timeZoneDao;
        this.id = id;
    }
    
    @Override
    public final Object call() {
        var sharedSqlStatement = this.timeZoneDao.taxMapAdapter;
        var roomDatabase = this.timeZoneDao.database;
        var acquire = sharedSqlStatement.acquire();
        // The id is bound once, before the transaction opens. Release in the outer finally hands
        // the statement back only after the transaction has ended.
        acquire.bindString(1, this.id);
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
