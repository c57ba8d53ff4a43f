/*
 * Executes the statement in TimeZoneDaoImpl's deleteTimeZones field against the database in its
 * timeZones field, within a transaction, and returns Unit.
 */
package app.invoice.dao;

import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class InvoiceDeleteAllTask implements Callable {
    
    public final TimeZoneDaoImpl invoiceDao;
    
    public InvoiceDeleteAllTask(TimeZoneDaoImpl invoiceDao) {
        this.invoiceDao = invoiceDao;
    }
    
    @Override
    public final Object call() {
        var sharedSqlStatement = this.invoiceDao.deleteTimeZones;
        var roomDatabase = this.invoiceDao.timeZones;
        // The acquired statement is released after endTransaction, in the outer finally. A failing
        // delete therefore still rolls back and still returns the statement for reuse.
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
