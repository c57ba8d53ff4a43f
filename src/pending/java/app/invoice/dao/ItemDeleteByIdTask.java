package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import java.util.concurrent.Callable;
import x5.o_2;
import x5.v_2;

public final class ItemDeleteByIdTask implements Callable {
   
    public final ItemDaoImpl itemDao;
    public final String itemId;
    
    public ItemDeleteByIdTask(ItemDaoImpl itemDao, String id) {
        this.itemDao = itemDao;
        this.itemId = id;
    }
    
    @Override
    public final Object call() {
        // The statement is the dao's updateItem. A null id takes Y for position 1, bound before
        // the try that returns the statement.
        v_2 sharedSqlStatement = this.itemDao.updateItem;
        o_2 roomDatabase = this.itemDao.database;
        f_2 acquire = sharedSqlStatement.a();
        if (itemId == null) {
            acquire.Y(1);
        } else {
            acquire.h(1, itemId);
        }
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
