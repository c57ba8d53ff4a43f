package app.invoice.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.core.lang.c0_2;

public final class TaxBatchInsertAlt implements Callable {
    public final ArrayList items;
    public final TaxDaoImpl dao;

    public TaxBatchInsertAlt(TaxDaoImpl taxDaoImpl, ArrayList arrayList) {
        this.dao = taxDaoImpl;
        this.items = arrayList;
    }

    @Override
    public final Object call() {
        this.dao.database.c();
        try {
            this.dao.taxGroupAdapter.g(this.items);
            this.dao.database.q();
            return c0_2.a;
        } finally {
            this.dao.database.l();
        }
    }
}
