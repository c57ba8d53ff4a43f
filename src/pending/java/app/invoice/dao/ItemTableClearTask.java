package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import java.util.concurrent.Callable;
import x5.o_2;
import x5.v_2;

public final class ItemTableClearTask implements Callable {
   
    public final AutocompleteDaoImpl itemDao;
    
    public ItemTableClearTask(AutocompleteDaoImpl itemDao) {
        this.itemDao = itemDao;
    }
    
    @Override
    public final Object call() {
        v_2 sharedSqlStatement = this.itemDao.clearAutocomplete;
        o_2 roomDatabase = this.itemDao.database;
        // Acquired before c() and given back through c(acquire) in the outer finally. That finally
        // runs even when the delete or l() throws.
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
