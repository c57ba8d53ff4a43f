package app.invoice.dao;

import java.util.List;
import java.util.concurrent.Callable;

import app.core.lang.c0_2;

public final class CountryBatchInsert implements Callable {
    public final List items;
    public final CountryDaoImpl dao;

    public CountryBatchInsert(CountryDaoImpl countryDaoImpl, List list) {
        this.dao = countryDaoImpl;
        this.items = list;
    }

    @Override
    public final Object call() {
        // g() writes all items between c() and q(). l() in finally runs even if g() throws, and
        // q() is reached only after g() returns.
        this.dao.database.c();
        try {
            this.dao.insertAdapter.g(this.items);
            this.dao.database.q();
            return c0_2.a;
        } finally {
            this.dao.database.l();
        }
    }
}
