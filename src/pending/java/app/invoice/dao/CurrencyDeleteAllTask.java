package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import java.util.concurrent.Callable;
import x5.o_2;
import x5.v_2;

public final class CurrencyDeleteAllTask implements Callable {
    
    public final CurrencyDaoImpl currencyDao;
    
    public CurrencyDeleteAllTask(CurrencyDaoImpl currencyDao) {
        this.currencyDao = currencyDao;
    }
    
    @Override
    public final Object call() {
        v_2 sharedSqlStatement = this.currencyDao.deleteAdapter;
        o_2 roomDatabase = this.currencyDao.database;
        // The statement is acquired before c() and handed back in the outer finally. So c(acquire)
        // runs even if the delete or l() throws.
        f_2 acquire = sharedSqlStatement.a();
        try {
            roomDatabase.c();
            try {
                acquire.k();
                roomDatabase.q();
                return c0_2.a;
            } finally {
                roomDatabase.l();
            }
        } finally {
            sharedSqlStatement.c(acquire);
        }
    }
}
