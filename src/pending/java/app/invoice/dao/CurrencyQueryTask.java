package app.invoice.dao;

import android.database.Cursor;
import app.entity.CurrenciesEntity;
import b6.a_2;
import b6.b_2;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import x5.t_2;

public final class CurrencyQueryTask implements Callable {
    
    public final CurrencyDaoImpl currencyDao;
    public final t_2 currencyQuery;
   
    public CurrencyQueryTask(CurrencyDaoImpl currencyDao, t_2 currencyQuery) {
        this.currencyDao = currencyDao;
        this.currencyQuery = currencyQuery;
    }
    
    @Override
    public final Object call() {
        Cursor query = b_2.b(this.currencyDao.database, this.currencyQuery);
        try {
            // Column positions are looked up once by name before the loop, not on every row.
            int columnIndexOrThrow = a_2.a(query, "_id");
            int columnIndexOrThrow2 = a_2.a(query, "currencyCode");
            int columnIndexOrThrow3 = a_2.a(query, "currencyName");
            int columnIndexOrThrow4 = a_2.a(query, "currencyId");
            // The list is sized to the row count. An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // _id is read with getInt and no null check. The other three columns map SQL NULL
                // to null.
                int i = query.getInt(columnIndexOrThrow);
                String str = null;
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                if (!query.isNull(columnIndexOrThrow4)) {
                    str = query.getString(columnIndexOrThrow4);
                }
                arrayList.add(new CurrenciesEntity(i, string, string2, str));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.currencyQuery.j();
    }
}
