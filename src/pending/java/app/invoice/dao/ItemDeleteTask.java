package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import java.util.concurrent.Callable;
import x5.o_2;
import x5.v_2;

public final class ItemDeleteTask implements Callable {
   
    public final AutocompleteDaoImpl itemDao;
    public final String itemId;
   
    public ItemDeleteTask(AutocompleteDaoImpl itemDao, String itemId) {
        this.itemDao = itemDao;
        this.itemId = itemId;
    }
    
    @Override
    public final Object call() {
        v_2 sharedSqlStatement = this.itemDao.deleteAutocomplete;
        f_2 acquire = sharedSqlStatement.a();
        // A null itemId takes Y for position 1. Binding happens before the try, so the outer
        // finally covers only c(), k(), q() and l().
        if (itemId == null) {
            acquire.Y(1);
        } else {
            acquire.h(1, itemId);
        }
        o_2 roomDatabase = this.itemDao.database;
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
