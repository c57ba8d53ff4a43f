package app.invoice.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.core.lang.c0_2;

public final class TaxGroupBatchInsert implements Callable {
    public final ArrayList items;
    public final EmirateDaoImpl dao;

    public TaxGroupBatchInsert(EmirateDaoImpl emirateDaoImpl, ArrayList arrayList) {
        this.dao = emirateDaoImpl;
        this.items = arrayList;
    }

    @Override
    public final Object call() {
        // g() writes the whole list between c() and q(); l() in finally runs whether or not g()
        // throws.
        this.dao.database.c();
        try {
            this.dao.insertAdapter.g(this.items);
            this.dao.database.q();
            return c0_2.a;
        } finally {
            this.dao.database.l();
        }
    }
}
