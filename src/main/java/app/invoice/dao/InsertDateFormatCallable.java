/*
 * Inserts one DateFormatsEntity through DateFormatDaoImpl's insert adapter inside a transaction
 * and returns Unit. A throwing insert skips setTransactionSuccessful, and endTransaction in the
 * finally block then rolls back.
 */
package app.invoice.dao;

import kotlin.Unit;
import app.entity.DateFormatsEntity;
import androidx.room.*;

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
        var db = parent.database;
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
