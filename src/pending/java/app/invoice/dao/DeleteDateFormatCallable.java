package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import x5.o_2;
import x5.v_2;

import java.util.concurrent.Callable;

public final class DeleteDateFormatCallable implements Callable {

    public final InvoiceDaoImpl owner;
    public final String dateFormatId;
    public final String dateFormatSeparator;

    public DeleteDateFormatCallable(InvoiceDaoImpl owner, String dateFormatId, String dateFormatSeparator) {
        this.owner = owner;
        this.dateFormatId = dateFormatId;
        this.dateFormatSeparator = dateFormatSeparator;
    }

    @Override
    public final Object call() {
        InvoiceDaoImpl parent = this.owner;
        o_2 db = parent.db;
        v_2 base = parent.deleteQuery;
        f_2 stmt = base.a();


        // dateFormatId goes to h with no null branch, unlike the separator at index 2.
        stmt.h(1, this.dateFormatId);

        if (this.dateFormatSeparator == null) {
            stmt.Y(2);
        } else {
            stmt.h(2, this.dateFormatSeparator);
        }

        Object result;
        try {
            // k() runs between c() and l(). c(stmt) sits in the outer finally and runs last, even
            // when k() throws.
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
