package app.invoice.dao;

import app.core.lang.c0_2;
import java.util.List;
import java.util.concurrent.Callable;
import x5.o_2;

public final class TimeZoneListInsertTask implements Callable {
    
    public final TimeZoneDaoImpl timeZoneDao;
    public final List timeZones;
    
    public TimeZoneListInsertTask(TimeZoneDaoImpl timeZoneDao, List timeZones) {
        this.timeZoneDao = timeZoneDao;
        this.timeZones = timeZones;
    }
    
    @Override
    public final Object call() {
        // The o_2 here is the dao's field named timeZones, not the list. q() follows only a normal
        // return from g(), and l() always runs.
        o_2 roomDatabase = this.timeZoneDao.timeZones;
        roomDatabase.c();
        try {
            this.timeZoneDao.insertTimeZone.g(this.timeZones);
            roomDatabase.q();
            return c0_2.a;
        } finally {
            roomDatabase.l();
        }
    }
}
