package app.invoice.dao;

import android.database.Cursor;

import b6.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import x5.t_2;

/**
 * Collects column 0 of every row as a string, whatever that column is named, in query order.
 */
public final class TaxNamesCallable implements Callable<List<? extends String>> {
    public final TaxDaoImpl owner;
    public final t_2 query;

    public TaxNamesCallable(TaxDaoImpl taxDaoImpl, t_2 query) {
        this.owner = taxDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends String> call() {
        Cursor cursor = b_2.b(this.owner.database, this.query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.query.j();
        }
    }
}
