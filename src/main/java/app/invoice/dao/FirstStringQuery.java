/*
 * Answers StateDaoImpl.findByCountry by running the bound query once and yielding the first row's
 * first column, or null.
 */
package app.invoice.dao;

import android.database.Cursor;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.concurrent.Callable;

public final class FirstStringQuery implements Callable {
    public final StateDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public FirstStringQuery(StateDaoImpl stateDaoImpl, androidx.room.RoomSQLiteQuery roomSqlQuery) {
        this.dao = stateDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        StateDaoImpl stateDaoImpl = this.dao;
        InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl = stateDaoImpl.database;
        var roomSqlQuery = this.query;
        Cursor query = androidx.room.util.DBUtil.query(invoiceLiteDatabase_Impl, roomSqlQuery, false, null);
        try {
            // Null comes back both for an empty result and for a first row whose value is SQL
            // NULL, so no matching state gives null rather than an exception.
            if (query.moveToFirst() && !query.isNull(0)) {
                return query.getString(0);
            }
            return null;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }
}
