package app.invoice.dao;

import android.database.Cursor;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.concurrent.Callable;

public final class FirstStringOrNullQuery implements Callable {
    public final EmirateDaoImpl dao;
    public final x5.t_2 query;

    public FirstStringOrNullQuery(EmirateDaoImpl emirateDaoImpl, x5.t_2 roomSqlQuery) {
        this.dao = emirateDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        EmirateDaoImpl emirateDaoImpl = this.dao;
        InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl = emirateDaoImpl.database;
        x5.t_2 roomSqlQuery = this.query;
        Cursor query = b6.b_2.b(invoiceLiteDatabase_Impl, roomSqlQuery);
        try {
            // Unlike FirstStringQuery, a NULL first column is not checked and goes straight to
            // getString.
            if (query.moveToFirst()) {
                return query.getString(0);
            }
            return null;
        } finally {
            query.close();
            // No row gives null; cursor close and j() both run on every exit.
            roomSqlQuery.j();
        }
    }
}
