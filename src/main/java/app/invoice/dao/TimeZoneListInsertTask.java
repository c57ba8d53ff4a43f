/*
 * Writes a list through TimeZoneDaoImpl's insertTimeZone adapter inside one transaction on the
 * database in its timeZones field, and returns Unit.
 */
package app.invoice.dao;

import kotlin.Unit;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class TimeZoneListInsertTask implements Callable {
    
    public final TimeZoneDaoImpl timeZoneDao;
    public final List timeZones;
    
    public TimeZoneListInsertTask(TimeZoneDaoImpl timeZoneDao, List timeZones) {
        this.timeZoneDao = timeZoneDao;
        this.timeZones = timeZones;
    }
    
    @Override
    public final Object call() {
        var roomDatabase = this.timeZoneDao.timeZones;
        roomDatabase.beginTransaction();
        try {
            this.timeZoneDao.insertTimeZone.insert(this.timeZones);
            // Any exception from insert skips this line, so endTransaction rolls back the batch as
            // a unit.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
