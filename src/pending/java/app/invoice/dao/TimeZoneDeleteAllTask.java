package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import java.util.concurrent.Callable;
import x5.o_2;
import x5.v_2;

public final class TimeZoneDeleteAllTask implements Callable {
   
    public final TaxDaoImpl timeZoneDao;
    
    public TimeZoneDeleteAllTask(TaxDaoImpl timeZoneDao) {
        this.timeZoneDao = timeZoneDao;
    }
    
    @Override
    public final Object call() {
        // Uses the tax dao's taxExemptionAdapter. It is acquired before c() and returned in the
        // outer finally even when the inner block throws.
        v_2 sharedSqlStatement = this.timeZoneDao.taxExemptionAdapter;
        o_2 roomDatabase = this.timeZoneDao.database;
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
