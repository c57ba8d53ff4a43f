package app.invoice.dao;

import app.core.lang.c0_2;
import app.entity.CustomerEntity;
import x5.o_2;

import java.util.concurrent.Callable;

public final class InsertCustomerCallable implements Callable {
    public final CustomerDaoImpl owner;
    public final CustomerEntity entity;

    public InsertCustomerCallable(CustomerDaoImpl owner, CustomerEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        CustomerDaoImpl parent = this.owner;
        o_2 db = parent.db;
        // l() sits in finally, so it follows c() even when h throws. q() is reached only after h
        // returns.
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
