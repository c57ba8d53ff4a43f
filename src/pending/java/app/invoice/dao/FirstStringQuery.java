package app.invoice.dao;

import android.database.Cursor;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.concurrent.Callable;

public final class FirstStringQuery implements Callable {
    public final StateDaoImpl dao;
    public final x5.t_2 query;

    public FirstStringQuery(StateDaoImpl stateDaoImpl, x5.t_2 roomSqlQuery) {
        this.dao = stateDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        StateDaoImpl stateDaoImpl = this.dao;
        InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl = stateDaoImpl.database;
        x5.t_2 roomSqlQuery = this.query;
        Cursor query = b6.b_2.b(invoiceLiteDatabase_Impl, roomSqlQuery);
        try {
            // Only the first row is read; no row or a NULL first column both give null.
            if (query.moveToFirst() && !query.isNull(0)) {
                return query.getString(0);
            }
            return null;
        } finally {
            query.close();
            // j() runs on every exit, after the cursor is closed.
            roomSqlQuery.j();
        }
    }
}
