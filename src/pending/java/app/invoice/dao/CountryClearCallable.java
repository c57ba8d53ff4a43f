package app.invoice.dao;

import java.util.concurrent.Callable;

import app.core.lang.c0_2;
import g6.f_2;
import x5.o_2;
import x5.v_2;

public final class CountryClearCallable implements Callable {
    public final CountryDaoImpl dao;

    public CountryClearCallable(CountryDaoImpl countryDaoImpl) {
        this.dao = countryDaoImpl;
    }

    @Override
    public final Object call() {
        v_2 deleteStatement = this.dao.deleteAdapter;
        o_2 database = this.dao.database;
        // The statement is taken before c(), and c(statement) sits in the outer finally, so it is
        // handed back even if c() or k() throws.
        f_2 statement = deleteStatement.a();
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
            deleteStatement.c(statement);
        }
    }
}
