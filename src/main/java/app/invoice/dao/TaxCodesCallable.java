/*
 * Runs a prepared query on the owner's database and collects the first column of each row into a
 * list of strings in cursor order. A query with no rows yields an empty list.
 */
package app.invoice.dao;

import android.database.Cursor;

import androidx.room.util.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.*;

public final class TaxCodesCallable implements Callable<List<? extends String>> {
    public final TaxDaoImpl owner;
    public final RoomSQLiteQuery query;

    public TaxCodesCallable(TaxDaoImpl taxDaoImpl, RoomSQLiteQuery query) {
        this.owner = taxDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends String> call() {
        Cursor cursor = DBUtil.query(this.owner.database, this.query, false, null);
        try {
            // The list is presized from the cursor's row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            // Both the cursor and the query are released after this single run, so each call needs
            // a fresh query and callable.
            cursor.close();
            this.query.release();
        }
    }
}
