package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import x5.o_2;
import x5.v_2;

import java.util.concurrent.Callable;

public final class DeleteTaxByIdCallable implements Callable {
    public final RemoteKeysDaoImpl owner;
    public final String taxId;

    public DeleteTaxByIdCallable(RemoteKeysDaoImpl owner, String taxId) {
        this.owner = owner;
        this.taxId = taxId;
    }

    @Override
    public final Object call() {
        RemoteKeysDaoImpl parent = this.owner;
        v_2 base = parent.deleteAdapter;
        o_2 db = parent.database;
        f_2 stmt = base.a();

        Object result;
        // taxId goes to h with no null check, so a null id is not routed to Y.
        stmt.h(1, this.taxId);

        try {
            // l() and then c(stmt) run from finally blocks, so both happen even when k() fails.
            db.c();

            try {
                stmt.k();
                db.q();
                Object local = c0_2.a;
                result = local;
            } finally {
                db.l();
            }
        } finally {
            base.c(stmt);
        }

        return result;
    }
}
