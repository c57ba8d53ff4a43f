/*
 * Inserts a list through TaxDaoImpl's taxAuthorityAdapter in a single transaction and returns
 * Unit.
 */
package app.invoice.dao;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class TimeZoneInsertTask implements Callable {
    
    public final TaxDaoImpl timeZoneDao;
    public final ArrayList timeZones;
    
    public TimeZoneInsertTask(TaxDaoImpl timeZoneDao, ArrayList timeZones) {
        this.timeZoneDao = timeZoneDao;
        this.timeZones = timeZones;
    }
    
    @Override
    public final Object call() {
        var roomDatabase = this.timeZoneDao.database;
        roomDatabase.beginTransaction();
        try {
            this.timeZoneDao.taxAuthorityAdapter.insert(this.timeZones);
            // Reached only if every row went in. A failing row leaves the transaction unmarked, so
            // endTransaction drops the whole list.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
