/*
 * Runs the tax_group select once on TaxGroupDaoImpl's database and maps every row to a
 * TaxGroupEntity, then closes the cursor and returns the query to the pool.
 */
package app.invoice.dao;

import android.database.Cursor;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import app.entity.TaxGroupEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TaxGroupsQuery implements Callable {
    public final TaxGroupDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public TaxGroupsQuery(TaxGroupDaoImpl taxGroupDaoImpl, androidx.room.RoomSQLiteQuery roomSqlQuery) {
        this.dao = taxGroupDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        TaxGroupDaoImpl taxGroupDaoImpl = this.dao;
        InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl = taxGroupDaoImpl.database;
        var roomSqlQuery = this.query;
        Cursor query = androidx.room.util.DBUtil.query(invoiceLiteDatabase_Impl, roomSqlQuery, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the column order of SELECT *; a missing column throws here before any
            // row is read.
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "_ID");
            int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "taxGroupID");
            int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "taxID");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // taxID is null-checked and becomes null for SQL NULL, while _ID is read as an int
                // and taxGroupID as a string.
                arrayList.add(new TaxGroupEntity(query.getInt(columnIndex), query.getString(columnIndex2), query.isNull(columnIndex3) ? null : query.getString(columnIndex3)));
            }
            return arrayList;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }
}
