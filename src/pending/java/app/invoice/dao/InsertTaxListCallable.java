package app.invoice.dao;

import app.core.lang.c0_2;
import x5.o_2;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertTaxListCallable implements Callable {
    public final RemoteKeysDaoImpl owner;
    public final List taxes;

    public InsertTaxListCallable(RemoteKeysDaoImpl owner, List taxes) {
        this.owner = owner;
        this.taxes = taxes;
    }

    @Override
    public final Object call() {
        RemoteKeysDaoImpl parent = this.owner;
        o_2 db = parent.database;
        db.c();

        try {

            // The whole list goes to g in one call, so all of it sits between a single c() and
            // l().
            parent.insertAdapter.g(this.taxes);
            db.q();
            Object object = c0_2.a;
            return object;
        } finally {
            db.l();
        }

    }
}
