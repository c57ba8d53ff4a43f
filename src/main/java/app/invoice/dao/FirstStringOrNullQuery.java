/*
 * Runs a bound query on EmirateDaoImpl's database once and returns the first column of the first
 * row as a string, or null when there are no rows.
 */
package app.invoice.dao;

import android.database.Cursor;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.concurrent.Callable;

public final class FirstStringOrNullQuery implements Callable {
    public final EmirateDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public FirstStringOrNullQuery(EmirateDaoImpl emirateDaoImpl, androidx.room.RoomSQLiteQuery roomSqlQuery) {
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
            // Only the first row is read and any further rows are ignored; the cursor is closed
            // and the query released in finally.
            if (query.moveToFirst()) {
                return query.getString(0);
            }
            return null;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }
}
