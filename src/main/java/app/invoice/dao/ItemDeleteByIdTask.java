/*
 * Runs ItemDaoImpl's updateItem shared statement with itemId bound to its first placeholder,
 * inside a transaction, and returns Unit.
 */
package app.invoice.dao;

import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class ItemDeleteByIdTask implements Callable {
   
    public final ItemDaoImpl itemDao;
    public final String itemId;
    
    public ItemDeleteByIdTask(ItemDaoImpl itemDao, String id) {
        this.itemDao = itemDao;
        this.itemId = id;
    }
    
    @Override
    public final Object call() {
        var sharedSqlStatement = this.itemDao.updateItem;
        var roomDatabase = this.itemDao.database;
        var acquire = sharedSqlStatement.acquire();
        // Binding happens before the transaction opens. A null id is bound as SQL NULL rather than
        // skipped, so the shared statement never keeps an id from an earlier use.
        if (itemId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, itemId);
        }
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
