package app.invoice.dao;

import java.util.TreeMap;

import app.entity.DateFormatsEntity;
import app.invoice.data.ClearLocalDataContinuation;
import app.invoice.data.DateFormatInsertContinuation;
import ci.o0_2;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase;
import app.settings.ui.f0_2;
import x5.o_2;
import x5.t_2;

public final class DateFormatDaoImpl implements DateFormatDao {
    public final o_2 database;
    public final DateFormatInsertAdapter insertAdapter;
    public final DeleteAllDateFormatsQuery updateAdapter;

    public DateFormatDaoImpl(InvoiceLiteDatabase database) {
        this.database = database;
        this.insertAdapter = new DateFormatInsertAdapter(database, 1);
        this.updateAdapter = new DeleteAllDateFormatsQuery(database);
    }

    @Override
    public final Object insertDateFormat(DateFormatsEntity dateFormatsEntity, DateFormatInsertContinuation dateFormatInsertContinuation) {
        return f0_2.d(this.database, new InsertDateFormatCallable(this, dateFormatsEntity), dateFormatInsertContinuation);
    }

    @Override
    public final Object deleteAllDateFormats(ClearLocalDataContinuation clearLocalDataContinuation) {
        return f0_2.d(this.database, new DeleteAllTaxExemptionsCallable(this), clearLocalDataContinuation);
    }

    @Override
    public final o0_2 getDateFormatSeparator(String str) {
        TreeMap treeMap = t_2.m;
        t_2 acquire = t_2.a_2.a(1, "SELECT * FROM date_formats WHERE dateFormatFieldSeparator = ?");
        // A null separator binds NULL; dateFormatFieldSeparator = NULL matches no row in SQL, so
        // the list is then empty.
        if (str == null) {
            acquire.Y(1);
        } else {
            acquire.h(1, str);
        }
        return f0_2.b(this.database, new String[]{"date_formats"}, new DateFormatQuery(this, acquire));
    }
}
