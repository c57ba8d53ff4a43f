package app.invoice.dao;

import android.database.Cursor;
import app.entity.TimeZoneEntity;
import b6.a_2;
import b6.b_2;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import x5.t_2;

public final class TimeZoneQueryTask implements Callable {
   
    public final t_2 query;
    public final TimeZoneDaoImpl timeZoneDao;
    
    public TimeZoneQueryTask(TimeZoneDaoImpl timeZoneDao, t_2 query) {
        this.timeZoneDao = timeZoneDao;
        this.query = query;
    }
    
    @Override
    public final Object call() {
        Cursor query = b_2.b(this.timeZoneDao.timeZones, this.query);
        try {
            // Columns are looked up once before the loop. _id, id and text are read with no isNull
            // check.
            int columnIndexOrThrow = a_2.a(query, "_id");
            int columnIndexOrThrow2 = a_2.a(query, "id");
            int columnIndexOrThrow3 = a_2.a(query, "text");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new TimeZoneEntity(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.j();
    }
}
