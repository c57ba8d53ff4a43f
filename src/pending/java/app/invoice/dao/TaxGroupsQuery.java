package app.invoice.dao;

import android.database.Cursor;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import app.entity.TaxGroupEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TaxGroupsQuery implements Callable {
    public final TaxGroupDaoImpl dao;
    public final x5.t_2 query;

    public TaxGroupsQuery(TaxGroupDaoImpl taxGroupDaoImpl, x5.t_2 roomSqlQuery) {
        this.dao = taxGroupDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        TaxGroupDaoImpl taxGroupDaoImpl = this.dao;
        InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl = taxGroupDaoImpl.database;
        x5.t_2 roomSqlQuery = this.query;
        Cursor query = b6.b_2.b(invoiceLiteDatabase_Impl, roomSqlQuery);
        try {
            // The three indices are taken once before the loop and reused for every row.
            int columnIndex = b6.a_2.a(query, "_ID");
            int columnIndex2 = b6.a_2.a(query, "taxGroupID");
            int columnIndex3 = b6.a_2.a(query, "taxID");
            // An empty result yields an empty list sized from getCount.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Only taxID is null-checked; _ID is read as an int and taxGroupID as given.
                arrayList.add(new TaxGroupEntity(query.getInt(columnIndex), query.getString(columnIndex2), query.isNull(columnIndex3) ? null : query.getString(columnIndex3)));
            }
            return arrayList;
        } finally {
            query.close();
            roomSqlQuery.j();
        }
    }
}
