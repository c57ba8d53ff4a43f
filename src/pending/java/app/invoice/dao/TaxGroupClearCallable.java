package app.invoice.dao;

import java.util.concurrent.Callable;

import app.core.lang.c0_2;
import g6.f_2;
import x5.o_2;
import x5.v_2;

public final class TaxGroupClearCallable implements Callable {
    public final StateDaoImpl dao;

    public TaxGroupClearCallable(StateDaoImpl stateDaoImpl) {
        this.dao = stateDaoImpl;
    }

    @Override
    public final Object call() {
        v_2 clearStatement = this.dao.clearStatement;
        o_2 database = this.dao.database;
        // The statement is obtained before c(), and c(statement) runs in the outer finally, even
        // when c() or k() throws.
        f_2 statement = clearStatement.a();
        try {
            database.c();
            try {
                statement.k();
                database.q();
                return c0_2.a;
            } finally {
                database.l();
            }
        } finally {
            clearStatement.c(statement);
        }
    }
}
