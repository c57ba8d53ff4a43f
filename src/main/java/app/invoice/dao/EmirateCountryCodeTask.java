/*
 * Runs a one-shot query and returns the first column of its first row as a string, or null when
 * the query yields no rows.
 */
package app.invoice.dao;

import android.database.Cursor;
import androidx.room.util.*;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class EmirateCountryCodeTask implements Callable {
   
    public final EmirateDaoImpl emirateDao;
    public final RoomSQLiteQuery countryCodeQuery;
    
    public EmirateCountryCodeTask(EmirateDaoImpl emirateDao, RoomSQLiteQuery countryCodeQuery) {
        this.emirateDao = emirateDao;
        this.countryCodeQuery = countryCodeQuery;
    }
    
    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.emirateDao.database, this.countryCodeQuery, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            // The query is released here, unlike in the flow-backed tasks, because this callable
            // runs only once.
            this.countryCodeQuery.release();
        }
    }
}
