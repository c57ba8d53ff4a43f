package app.invoice.dao;

import java.util.concurrent.Callable;

public final class ClearStatesTask implements Callable {
    public final InvoiceDaoImpl dao;

    public ClearStatesTask(InvoiceDaoImpl invoiceDaoImpl) {
        this.dao = invoiceDaoImpl;
    }

    /**
     * Executes InvoiceDaoImpl's clearAdapter statement; l() runs even if k() throws, and q() is
     * skipped then.
     */
    @Override
    public final Object call() {
        InvoiceDaoImpl invoiceDaoImpl = this.dao;
        x5.v_2 sharedSqlStatement = invoiceDaoImpl.clearAdapter;
        x5.o_2 roomDatabase = invoiceDaoImpl.database;
        g6.f_2 acquire = sharedSqlStatement.a();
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
            // Reached on every path, so acquire is never left out.
            sharedSqlStatement.c(acquire);
        }
    }
}
