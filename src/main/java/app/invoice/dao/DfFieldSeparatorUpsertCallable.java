/*
 * Inserts one DFFieldSeparatorEntity through the owner's insert adapter inside a transaction and
 * returns Unit for the coroutine wrapper.
 */
package app.invoice.dao;

import app.entity.DFFieldSeparatorEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.*;

public final class DfFieldSeparatorUpsertCallable implements Callable {
    public final DateFormatSeparatorDaoImpl owner;
    public final DFFieldSeparatorEntity value;

    public DfFieldSeparatorUpsertCallable(DateFormatSeparatorDaoImpl dateFormatSeparatorDaoImpl, DFFieldSeparatorEntity dFFieldSeparatorEntity) {
        this.owner = dateFormatSeparatorDaoImpl;
        this.value = dFFieldSeparatorEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DateFormatSeparatorDaoImpl dateFormatSeparatorDaoImpl = this.owner;
        var roomDatabase = dateFormatSeparatorDaoImpl.db;
        // The transaction makes the insert all-or-nothing. An abort from the OR ABORT insert skips
        // setTransactionSuccessful, so endTransaction rolls it back while the exception propagates
        // to the caller.
        roomDatabase.beginTransaction();
        try {
            dateFormatSeparatorDaoImpl.insertAdapter.insert(this.value);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
