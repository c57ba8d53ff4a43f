package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import java.util.concurrent.Callable;
import x5.o_2;
import x5.v_2;

public final class TimeZoneDeleteByIdTask implements Callable {
   
    public final TaxDaoImpl timeZoneDao;
    public final String id;
    
    public TimeZoneDeleteByIdTask(TaxDaoImpl timeZoneDao, String id) {
        this.timeZoneDao = timeZoneDao;
        this.id = id;
    }
    
    @Override
    public final Object call() {
        v_2 sharedSqlStatement = this.timeZoneDao.taxMapAdapter;
        o_2 roomDatabase = this.timeZoneDao.database;
        f_2 acquire = sharedSqlStatement.a();
        // id is bound to position 1 with no null branch, before the try. The statement comes from
        // taxMapAdapter and is returned in the outer finally.
        acquire.h(1, this.id);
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
