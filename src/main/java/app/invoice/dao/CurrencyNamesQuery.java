/*
 * Executes a prepared Room query on EmirateDaoImpl's database and returns a list holding column 0
 * of every row as a string.
 */
package app.invoice.dao;

import android.database.Cursor;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CurrencyNamesQuery implements Callable {
    public final EmirateDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public CurrencyNamesQuery(EmirateDaoImpl emirateDaoImpl, androidx.room.RoomSQLiteQuery roomSqlQuery) {
        this.dao = emirateDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        EmirateDaoImpl emirateDaoImpl = this.dao;
        InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl = emirateDaoImpl.database;
        var roomSqlQuery = this.query;
        Cursor query = androidx.room.util.DBUtil.query(invoiceLiteDatabase_Impl, roomSqlQuery, false, null);
        try {
            // Capacity comes from the cursor's row count, and zero rows give an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            // Both cleanups sit in finally, so the cursor closes and the pooled query is released
            // even if reading throws. After that, the instance is not meant to be called again.
            query.close();
            roomSqlQuery.release();
        }
    }
}
