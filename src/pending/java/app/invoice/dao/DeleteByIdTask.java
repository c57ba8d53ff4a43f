package app.invoice.dao;

import java.util.concurrent.Callable;

public final class DeleteByIdTask implements Callable {
    public final InvoiceDaoImpl dao;
    public final String id;

    public DeleteByIdTask(InvoiceDaoImpl invoiceDaoImpl, String str) {
        this.dao = invoiceDaoImpl;
        this.id = str;
    }

    @Override
    public final Object call() {
        InvoiceDaoImpl invoiceDaoImpl = this.dao;
        x5.v_2 sharedSqlStatement = invoiceDaoImpl.deleteAdapter;
        x5.o_2 roomDatabase = invoiceDaoImpl.database;
        String str = this.id;
        g6.f_2 acquire = sharedSqlStatement.a();
        // A null id binds through Y(1) rather than h; the binding happens before the c()/l()
        // bracket.
        if (str == null) {
            acquire.Y(1);
        } else {
            acquire.h(1, str);
        }
        try {
            roomDatabase.c();
            try {
                acquire.k();
                roomDatabase.q();
                return ch.c0_2.a;
            } finally {
                roomDatabase.l();
            }
        } finally {
            // acquire goes back via c() on every path through the try, including a failing k().
            sharedSqlStatement.c(acquire);
        }
    }
}
