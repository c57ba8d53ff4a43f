package app.invoice.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.core.lang.c0_2;

public final class TaxBatchInsert implements Callable {
    public final ArrayList items;
    public final TaxDaoImpl dao;

    public TaxBatchInsert(TaxDaoImpl taxDaoImpl, ArrayList arrayList) {
        this.dao = taxDaoImpl;
        this.items = arrayList;
    }

    @Override
    public final Object call() {
        // g() runs between c() and q(); l() sits in finally, so it runs even when g() throws, and
        // q() is then skipped.
        this.dao.database.c();
        try {
            this.dao.taxAdapter.g(this.items);
            this.dao.database.q();
            return c0_2.a;
        } finally {
            this.dao.database.l();
        }
    }
}
