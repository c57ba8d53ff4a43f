package app.invoice.dao;

import app.core.lang.c0_2;
import app.entity.DateFormatsEntity;
import x5.o_2;

import java.util.concurrent.Callable;

public final class InsertDateFormatCallable implements Callable {
    public final DateFormatDaoImpl owner;
    public final DateFormatsEntity entity;

    public InsertDateFormatCallable(DateFormatDaoImpl owner, DateFormatsEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        DateFormatDaoImpl parent = this.owner;
        o_2 db = parent.database;
        // h runs between c() and l(). l() is in finally, so it follows even a failed insert, while
        // q() follows only a successful one.
        db.c();

        try {

            parent.insertAdapter.h(this.entity);
            db.q();
            Object object = c0_2.a;
            return object;
        } finally {
            db.l();
        }

    }
}
