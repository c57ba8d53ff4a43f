package app.invoice.dao;

import java.util.concurrent.Callable;

public final class ClearTableTask implements Callable {
    public final EmirateDaoImpl dao;

    public ClearTableTask(EmirateDaoImpl emirateDaoImpl) {
        this.dao = emirateDaoImpl;
    }

    /**
     * Runs the emirate deleteAdapter statement between c() and l(); q() is reached only if k()
     * returns normally.
     */
    @Override
    public final Object call() {
        EmirateDaoImpl emirateDaoImpl = this.dao;
        x5.v_2 sharedSqlStatement = emirateDaoImpl.deleteAdapter;
        x5.o_2 roomDatabase = emirateDaoImpl.database;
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
            // Always hands acquire back, even when the inner block throws.
            sharedSqlStatement.c(acquire);
        }
    }
}
