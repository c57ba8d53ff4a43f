package app.invoice.dao;

import app.entity.DFFieldSeparatorEntity;

import app.core.lang.c0_2;

import java.util.concurrent.Callable;

import x5.RoomDatabase;

/**
 * Writes one separator entity through insertAdapter inside its own c()/q()/l() bracket.
 */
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
        RoomDatabase roomDatabase = dateFormatSeparatorDaoImpl.db;
        roomDatabase.c();
        try {
            dateFormatSeparatorDaoImpl.insertAdapter.h(this.value);
            // q() runs only after h(value) returns without throwing, and l() in the finally runs
            // on both paths.
            roomDatabase.q();
            return c0_2.a;
        } finally {
            roomDatabase.l();
        }
    }
}
