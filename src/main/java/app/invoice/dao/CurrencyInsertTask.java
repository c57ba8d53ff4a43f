/*
 * Inserts a list of currencies through the DAO's insert adapter in one transaction, so either
 * every row is written or, if an insert throws, none are.
 */
package app.invoice.dao;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class CurrencyInsertTask implements Callable {
   
    public final CurrencyDaoImpl currencyDao;
    public final ArrayList currencies;
   
    public CurrencyInsertTask(CurrencyDaoImpl currencyDao, ArrayList currencies) {
        this.currencyDao = currencyDao;
        this.currencies = currencies;
    }
    
    @Override
    public final Object call() {
        var roomDatabase = this.currencyDao.database;
        roomDatabase.beginTransaction();
        try {
            this.currencyDao.insertAdapter.insert(this.currencies);
            // Reached only if insert returns; otherwise endTransaction rolls the whole batch back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
