/*
 * Executes the shared statement in TaxDaoImpl's taxUpdateAdapter field inside a transaction,
 * binding no arguments, and returns Unit.
 */
package app.invoice.dao;

import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class EditPageDeleteAllTask implements Callable {
  
    public final TaxDaoImpl editPageDao;
    
    public EditPageDeleteAllTask(TaxDaoImpl editPageDao) {
        this.editPageDao = editPageDao;
    }
    
    @Override
    public final Object call() {
        var sharedSqlStatement = this.editPageDao.taxUpdateAdapter;
        var roomDatabase = this.editPageDao.database;
        // Acquire comes before beginTransaction and release sits in the outer finally. The
        // statement is therefore returned after the transaction ends, on success and on failure.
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
