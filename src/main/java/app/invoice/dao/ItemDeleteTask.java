/*
 * Executes AutocompleteDaoImpl's deleteAutocomplete statement with itemId bound to parameter 1,
 * inside a transaction, and returns Unit.
 */
package app.invoice.dao;

import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class ItemDeleteTask implements Callable {
   
    public final AutocompleteDaoImpl itemDao;
    public final String itemId;
   
    public ItemDeleteTask(AutocompleteDaoImpl itemDao, String itemId) {
        this.itemDao = itemDao;
        this.itemId = itemId;
    }
    
    @Override
    public final Object call() {
        var sharedSqlStatement = this.itemDao.deleteAutocomplete;
        var acquire = sharedSqlStatement.acquire();
        // Null is bound explicitly as SQL NULL, so the shared statement never carries an id left
        // over from a previous use.
        if (itemId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, itemId);
        }
        var roomDatabase = this.itemDao.database;
        // Release sits in the outer finally, so a failure in beginning, deleting or ending the
        // transaction still returns the statement.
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
