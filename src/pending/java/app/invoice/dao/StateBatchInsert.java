package app.invoice.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.core.lang.c0_2;

public final class StateBatchInsert implements Callable {
    public final ArrayList items;
    public final TaxGroupDaoImpl dao;

    public StateBatchInsert(TaxGroupDaoImpl taxGroupDaoImpl, ArrayList arrayList) {
        this.dao = taxGroupDaoImpl;
        this.items = arrayList;
    }

    @Override
    public final Object call() {
        // g() writes all items between c() and q(); l() runs in finally, and q() only after g()
        // returns normally.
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
