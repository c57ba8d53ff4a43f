package app.invoice.dao;

import app.core.lang.c0_2;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import x5.o_2;

public final class CurrencyInsertTask implements Callable {
   
    public final CurrencyDaoImpl currencyDao;
    public final ArrayList currencies;
   
    public CurrencyInsertTask(CurrencyDaoImpl currencyDao, ArrayList currencies) {
        this.currencyDao = currencyDao;
        this.currencies = currencies;
    }
    
    @Override
    public final Object call() {
        // Inserts the whole list between c() and l(). q() runs only if g() returns normally, and
        // l() runs even when g() throws.
        o_2 roomDatabase = this.currencyDao.database;
        roomDatabase.c();
        try {
            this.currencyDao.insertAdapter.g(this.currencies);
            roomDatabase.q();
            return c0_2.a;
        } finally {
            roomDatabase.l();
        }
    }
}
