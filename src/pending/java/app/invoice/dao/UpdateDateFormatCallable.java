package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import x5.o_2;
import x5.v_2;

import java.util.concurrent.Callable;

public final class UpdateDateFormatCallable implements Callable {
    public final InvoiceDaoImpl owner;
    public final String dateFormatName;
    public final String dateFormatGroup;
    public final String dateFormatSeparator;

    public UpdateDateFormatCallable(InvoiceDaoImpl owner, String dateFormatName, String dateFormatGroup, String dateFormatSeparator) {
        this.owner = owner;
        this.dateFormatName = dateFormatName;
        this.dateFormatGroup = dateFormatGroup;
        this.dateFormatSeparator = dateFormatSeparator;
    }

    @Override
    public final Object call() {
        InvoiceDaoImpl parent = this.owner;
        v_2 base = parent.updateQuery;
        o_2 db = parent.db;
        f_2 stmt = base.a();
        // Indexes 1 to 3 must follow the ? order of updateQuery's statement: name, then group,
        // then separator.
        String key = this.dateFormatName;
        // Each field is null-checked on its own and a null goes to Y, so any mix of nulls is
        // accepted.
        if (key == null) {
            stmt.Y(1);
        } else {
            stmt.h(1, this.dateFormatName);
        }

        key = this.dateFormatGroup;
        if (key == null) {
            stmt.Y(2);
        } else {
            stmt.h(2, this.dateFormatGroup);
        }

        key = this.dateFormatSeparator;
        if (key == null) {
            stmt.Y(3);
        } else {
            stmt.h(3, this.dateFormatSeparator);
        }

        Object result;
        try {
            // c(stmt) runs in the outer finally after l(), even when k() throws.
            db.c();

            try {
                stmt.k();
                db.q();
                c0_2 local = c0_2.a;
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
