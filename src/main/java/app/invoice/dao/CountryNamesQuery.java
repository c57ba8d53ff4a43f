/*
 * Runs a bound Room query against EmirateDaoImpl's database and collects the first column of each
 * row as a string, in cursor order.
 */
package app.invoice.dao;

import android.database.Cursor;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CountryNamesQuery implements Callable {
    public final EmirateDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public CountryNamesQuery(EmirateDaoImpl emirateDaoImpl, androidx.room.RoomSQLiteQuery roomSqlQuery) {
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
            // The list is presized to the row count, and an empty result yields an empty list
            // rather than null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the query back to Room's pool both happen even on
            // failure, so each instance serves a single run.
            query.close();
            roomSqlQuery.release();
        }
    }
}
