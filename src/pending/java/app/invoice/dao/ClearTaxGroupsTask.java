package app.invoice.dao;

import java.util.concurrent.Callable;

public final class ClearTaxGroupsTask implements Callable {
    public final TaxGroupDaoImpl dao;

    public ClearTaxGroupsTask(TaxGroupDaoImpl taxGroupDaoImpl) {
        this.dao = taxGroupDaoImpl;
    }

    /**
     * Clears via TaxGroupDaoImpl's deleteAdapter; k() sits inside the c()/l() pair so l() follows
     * any failure.
     */
    @Override
    public final Object call() {
        TaxGroupDaoImpl taxGroupDaoImpl = this.dao;
        x5.v_2 sharedSqlStatement = taxGroupDaoImpl.deleteAdapter;
        x5.o_2 roomDatabase = taxGroupDaoImpl.database;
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
            // Outer finally returns acquire whether or not the inner block throws.
            sharedSqlStatement.c(acquire);
        }
    }
}
