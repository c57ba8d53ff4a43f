package app.invoice.dao;

import app.core.lang.c0_2;
import g6.f_2;
import x5.o_2;
import x5.v_2;

import java.util.concurrent.Callable;

public final class DeleteCustomerCallable implements Callable {
    public final CustomerDaoImpl owner;
    public final String customerId;

    public DeleteCustomerCallable(CustomerDaoImpl owner, String customerId) {
        this.owner = owner;
        this.customerId = customerId;
    }

    @Override
    public final Object call() {
        CustomerDaoImpl parent = this.owner;
        v_2 sharedStmt = parent.deleteAdapter;
        o_2 db = parent.db;
        f_2 stmt = sharedStmt.a();


        // A null customerId goes to Y instead of h. Index 1 is bound before c() is called.
        if (this.customerId == null) {
            stmt.Y(1);
        } else {
            stmt.h(1, this.customerId);
        }
        Object stmtObj;
        try {
            // l() runs before c(stmt), and both sit in finally blocks, so they run even if k()
            // throws.
            db.c();
            try {
                c0_2 unitObj;
                stmt.k();
                db.q();
                unitObj = c0_2.a;
                stmtObj = unitObj;
            } finally {
                db.l();
            }
        } finally {
            sharedStmt.c(stmt);
        }

        return stmtObj;
    }
}
