/*
 * Executes AutocompleteDaoImpl's clearAutocomplete statement, which takes no arguments, inside a
 * transaction and returns Unit.
 */
package app.invoice.dao;

import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class ItemTableClearTask implements Callable {
   
    public final AutocompleteDaoImpl itemDao;
    
    public ItemTableClearTask(AutocompleteDaoImpl itemDao) {
        this.itemDao = itemDao;
    }
    
    @Override
    public final Object call() {
        var sharedSqlStatement = this.itemDao.clearAutocomplete;
        var roomDatabase = this.itemDao.database;
        // The statement is acquired outside the try block, so the outer finally always has one to
        // release, even when beginTransaction throws.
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
