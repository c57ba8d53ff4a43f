/*
 * Reads every row of its query into CurrenciesEntity objects. It is the callable behind the
 * currencies Flow, so it may be called once per table change while reusing the same query object.
 */
package app.invoice.dao;

import android.database.Cursor;
import app.entity.CurrenciesEntity;
import androidx.room.util.*;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.*;

public final class CurrencyQueryTask implements Callable {
    
    public final CurrencyDaoImpl currencyDao;
    public final RoomSQLiteQuery currencyQuery;
   
    public CurrencyQueryTask(CurrencyDaoImpl currencyDao, RoomSQLiteQuery currencyQuery) {
        this.currencyDao = currencyDao;
        this.currencyQuery = currencyQuery;
    }
    
    @Override
    public final Object call() {
        // The cursor is opened with no copy and no cancellation signal, and it is closed in
        // finally however the read ends.
        Cursor query = DBUtil.query(this.currencyDao.database, this.currencyQuery, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, and a missing column
            // throws before any row is built.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "currencyCode");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "currencyName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "currencyId");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i = query.getInt(columnIndexOrThrow);
                String str = null;
                // SQL NULL in the code, name or id columns becomes a Java null. _id is read as an
                // int and passed first, matching the entity's constructor order.
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                if (!query.isNull(columnIndexOrThrow4)) {
                    str = query.getString(columnIndexOrThrow4);
                }
                arrayList.add(new CurrenciesEntity(i, string, string2, str));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * The query is released only when the task is collected, not at the end of call(), because the
     * flow runs call() again on later changes.
     */
    @Override
    public final void finalize() {
        this.currencyQuery.release();
    }
}
