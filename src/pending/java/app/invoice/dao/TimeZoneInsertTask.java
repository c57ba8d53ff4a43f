package app.invoice.dao;

import app.core.lang.c0_2;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import x5.o_2;

public final class TimeZoneInsertTask implements Callable {
    
    public final TaxDaoImpl timeZoneDao;
    public final ArrayList timeZones;
    
    public TimeZoneInsertTask(TaxDaoImpl timeZoneDao, ArrayList timeZones) {
        this.timeZoneDao = timeZoneDao;
        this.timeZones = timeZones;
    }
    
    @Override
    public final Object call() {
        // Writes through the tax dao's taxAuthorityAdapter. q() is reached only when g() returns
        // normally, and l() runs either way.
        o_2 roomDatabase = this.timeZoneDao.database;
        roomDatabase.c();
        try {
            this.timeZoneDao.taxAuthorityAdapter.g(this.timeZones);
            roomDatabase.q();
            return c0_2.a;
        } finally {
            roomDatabase.l();
        }
    }
}
