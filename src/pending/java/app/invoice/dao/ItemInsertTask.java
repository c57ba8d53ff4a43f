package app.invoice.dao;

import app.entity.AutoCompleteEntity;
import app.core.lang.c0_2;
import java.util.concurrent.Callable;
import x5.o_2;

public final class ItemInsertTask implements Callable {
   
    public final AutocompleteDaoImpl itemDao;
    public final AutoCompleteEntity item;
   
    public ItemInsertTask(AutocompleteDaoImpl itemDao, AutoCompleteEntity item) {
        this.itemDao = itemDao;
        this.item = item;
    }
    
    @Override
    public final Object call() {
        o_2 roomDatabase = this.itemDao.database;
        roomDatabase.c();
        try {
            // A single entity goes through h rather than g. q() follows only a normal return, and
            // l() always runs.
            this.itemDao.insertAutocomplete.h(this.item);
            roomDatabase.q();
            return c0_2.a;
        } finally {
            roomDatabase.l();
        }
    }
}
