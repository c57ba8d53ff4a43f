package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import x5.o_2;
import x5.v_2;

import java.util.concurrent.Callable;

public final class DeleteAllTaxCallable implements Callable {
    public final RemoteKeysDaoImpl owner;

    public DeleteAllTaxCallable(RemoteKeysDaoImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        RemoteKeysDaoImpl parent = this.owner;
        // Nothing is bound to the statement from updateAdapter before k() runs.
        v_2 base = parent.updateAdapter;
        o_2 db = parent.database;
        f_2 stmt = base.a();

        Object result;
        try {
            // c(stmt) sits in the outer finally after l(), so it runs even when k() throws.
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
