package app.invoice.dao;

import android.database.Cursor;

import b6.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import x5.t_2;

/**
 * Returns column 0 of every row, and a NULL cell becomes a null list element.
 */
public final class TextListCallable implements Callable<List<? extends String>> {
    public final DateFormatSeparatorDaoImpl owner;
    public final t_2 query;

    public TextListCallable(DateFormatSeparatorDaoImpl dateFormatSeparatorDaoImpl, t_2 query) {
        this.owner = dateFormatSeparatorDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends String> call() {
        Cursor cursor = b_2.b(this.owner.db, this.query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            // Each call opens and closes its own cursor, so the same callable can run again.
            cursor.close();
        }
    }

    // the query is reused on every run, so it is released only when this callable is collected
    @Override
    public final void finalize() {
        this.query.j();
    }
}
