package app.invoice.dao;

import java.util.List;
import java.util.concurrent.Callable;

import app.core.lang.c0_2;

public final class EmirateBatchInsert implements Callable {
    public final List items;
    public final StateDaoImpl dao;

    public EmirateBatchInsert(StateDaoImpl stateDaoImpl, List list) {
        this.dao = stateDaoImpl;
        this.items = list;
    }

    @Override
    public final Object call() {
        // The items go through StateDaoImpl's insertAdapter inside c() and q(). l() runs in
        // finally, even when g() throws.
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
