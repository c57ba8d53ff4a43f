/*
 * Runs the stored Room query against the DAO's database and returns column 0 of every row as a
 * list of strings. Null cells stay null, and no matching rows gives an empty list. The cursor is
 * closed in finally even if reading fails. The query object is released only when this instance is
 * finalized.
 */
package app.invoice.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads column 0 (the country name) of every row for CountryDaoImpl.observeByName. The query is
 * released in finalize, since the flow runs call() again after each change to the table.
 */
public final class CountryNameFlowQuery implements Callable {
    public final CountryDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public CountryNameFlowQuery(CountryDaoImpl countryDaoImpl, androidx.room.RoomSQLiteQuery roomSqlQuery) {
        this.dao = countryDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
