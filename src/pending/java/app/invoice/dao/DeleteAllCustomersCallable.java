package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import x5.o_2;
import x5.v_2;

import java.util.concurrent.Callable;

public final class DeleteAllCustomersCallable implements Callable {
    public final CustomerDaoImpl owner;

    public DeleteAllCustomersCallable(CustomerDaoImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        CustomerDaoImpl parent = this.owner;
        v_2 base = parent.deleteAllQuery;
        o_2 db = parent.db;
        // Nothing is bound, because DELETE from customer has no placeholders.
        f_2 stmt = base.a();
        Object result;
        try {
            // c(stmt) sits in the outer finally, so it runs after l() even when k() throws.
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
