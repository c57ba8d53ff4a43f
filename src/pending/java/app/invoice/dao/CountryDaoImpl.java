package app.invoice.dao;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import app.invoice.data.ClearLocalDataContinuation;

import java.util.List;
import java.util.TreeMap;

public final class CountryDaoImpl implements InvoiceListDao {
    public final InvoiceLiteDatabase_Impl database;
    public final CountryInsertAdapter insertAdapter;
    public final CountryDeleteStatement deleteAdapter;

    public CountryDaoImpl(InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl) {
        this.database = invoiceLiteDatabase_Impl;
        this.insertAdapter = new CountryInsertAdapter(invoiceLiteDatabase_Impl);
        this.deleteAdapter = new CountryDeleteStatement(invoiceLiteDatabase_Impl);
    }

    @Override // app.invoice.dao.InvoiceListDao
    public final Object insertAll(List list, ih.i_2 continuation) {
        return mg.f0_2.d(this.database, new CountryBatchInsert(this, list), continuation);
    }

    @Override // app.invoice.dao.InvoiceListDao
    public final Object loadAll(ClearLocalDataContinuation clearLocalDataContinuation) {
        // Despite its name, this runs CountryClearCallable, not a read.
        return mg.f0_2.d(this.database, new CountryClearCallable(this), clearLocalDataContinuation);
    }

    @Override // app.invoice.dao.InvoiceListDao
    public final ci.o0_2 observeByName(String str) {
        TreeMap treeMap = x5.t_2.m;
        // Substring match: ? is wrapped in %, so "ind" finds "India"; % and _ inside str also act
        // as wildcards.
        x5.t_2 acquire = x5.t_2.a_2.a(1, "SELECT country FROM country WHERE searchText LIKE '%' || ? || '%'");
        // A null str binds SQL NULL, and LIKE NULL matches no row.
        if (str == null) {
            acquire.Y(1);
        } else {
            acquire.h(1, str);
        }
        return mg.f0_2.b(this.database, new String[]{"country"}, new CountryNameFlowQuery(this, acquire));
    }

    @Override // app.invoice.dao.InvoiceListDao
    public final ci.o0_2 observeByType(String str) {
        TreeMap treeMap = x5.t_2.m;
        // Same filter as observeByName, but whole rows go through CountryQuery.
        x5.t_2 acquire = x5.t_2.a_2.a(1, "SELECT * FROM country WHERE searchText LIKE '%' || ? || '%'");
        if (str == null) {
            acquire.Y(1);
        } else {
            acquire.h(1, str);
        }
        return mg.f0_2.b(this.database, new String[]{"country"}, new CountryQuery(this, acquire));
    }
}
