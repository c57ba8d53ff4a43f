/*
 * Writes a single ItemEntity through ItemDaoImpl's insertItem adapter inside one transaction and
 * returns Unit.
 */
package app.invoice.dao;

import app.entity.ItemEntity;
import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class InvoiceInsertTask implements Callable {
   
    public final ItemDaoImpl invoiceDao;
    public final ItemEntity invoice;
   
    public InvoiceInsertTask(ItemDaoImpl invoiceDao, ItemEntity invoice) {
        this.invoiceDao = invoiceDao;
        this.invoice = invoice;
    }
    
    @Override
    public final Object call() {
        var roomDatabase = this.invoiceDao.database;
        roomDatabase.beginTransaction();
        try {
            this.invoiceDao.insertItem.insert(this.invoice);
            // Skipped if insert throws. endTransaction then rolls the row back, and the exception
            // reaches the coroutine caller.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
