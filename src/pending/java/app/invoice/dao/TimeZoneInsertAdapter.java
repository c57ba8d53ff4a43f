package app.invoice.dao;

import app.entity.TimeZoneEntity;
import g6.f_2;
import x5.h_2;
import x5.o_2;

public final class TimeZoneInsertAdapter extends h_2 {
    
    @Override
    public final String b() {
        // nullif stores a rowId of 0 as NULL in _id. ABORT makes a key conflict fail the insert
        // instead of replacing the row.
        String query = "INSERT OR ABORT INTO `time_zones` (`_id`,`id`,`text`) VALUES (nullif(?, 0),?,?)";
        return query;
    }
    
    @Override
    public final void d(f_2 stmt, Object obj) {
        TimeZoneEntity timeZoneEntity = (TimeZoneEntity) obj;
        stmt.y(1, timeZoneEntity.rowId);
        stmt.h(2, timeZoneEntity.zoneId);
        stmt.h(3, timeZoneEntity.text);
    }

    public TimeZoneInsertAdapter(o_2 database, int count) {
        super(database, count);
    }
}
