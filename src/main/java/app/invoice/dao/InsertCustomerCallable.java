/*
 * Inserts one CustomerEntity through CustomerDaoImpl's insert adapter inside a transaction and
 * returns Unit. If the insert throws, setTransactionSuccessful is never reached and the finally
 * block's endTransaction rolls the change back.
 */
package app.invoice.dao;

import kotlin.Unit;
import app.entity.CustomerEntity;
import androidx.room.*;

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
        var db = parent.db;
        db.beginTransaction();

        try {

            parent.insertAdapter.insert(this.entity);
            db.setTransactionSuccessful();
            Object object = Unit.INSTANCE;
            return object;
        } finally {
            db.endTransaction();
        }


    }
}
