package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import x5.o_2;
import x5.v_2;

import java.util.concurrent.Callable;

public final class DeleteAllTaxExemptionsCallable implements Callable {
    public final DateFormatDaoImpl owner;

    public DeleteAllTaxExemptionsCallable(DateFormatDaoImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        DateFormatDaoImpl parent = this.owner;
        // Nothing is bound to the statement from updateAdapter before k() runs.
        v_2 base = parent.updateAdapter;
        o_2 db = parent.database;
        f_2 stmt = base.a();

        Object result;
        try {
            // l() and then c(stmt) run from finally blocks, so both happen even if k() throws.
            db.c();


            try {
                c0_2 local;
                stmt.k();
                db.q();
                local = c0_2.a;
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
