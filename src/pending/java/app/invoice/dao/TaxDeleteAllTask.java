package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import java.util.concurrent.Callable;
import x5.o_2;
import x5.v_2;

public final class TaxDeleteAllTask implements Callable {
   
    public final TaxDaoImpl taxDao;
    
    public TaxDeleteAllTask(TaxDaoImpl taxDao) {
        this.taxDao = taxDao;
    }
    
    @Override
    public final Object call() {
        v_2 sharedSqlStatement = this.taxDao.taxGroupDeleteAdapter;
        o_2 roomDatabase = this.taxDao.database;
        // Uses taxGroupDeleteAdapter. It is acquired before c() and returned in the outer finally
        // even if c(), k(), q() or l() throws.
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
