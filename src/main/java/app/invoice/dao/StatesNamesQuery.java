/*
 * Feeds the Flow from StateDaoImpl.observeByCountry, turning each run of the bound query into a
 * list of column-0 strings.
 */
package app.invoice.dao;

import android.database.Cursor;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StatesNamesQuery implements Callable {
    public final StateDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public StatesNamesQuery(StateDaoImpl stateDaoImpl, androidx.room.RoomSQLiteQuery roomSqlQuery) {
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
            // Each run builds a fresh list sized to the row count, so a country with no states
            // yields an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed on each run. createFlow may call this again after every
            // change to states, so the query stays bound and is released in finalize instead.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
