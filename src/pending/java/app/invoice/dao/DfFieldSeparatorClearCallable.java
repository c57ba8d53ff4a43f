package app.invoice.dao;

import app.core.lang.c0_2;

import g6.f_2;

import java.util.concurrent.Callable;

import x5.RoomDatabase;

import x5.v_2;

/**
 * Runs the deleteAdapter statement of DateFormatSeparatorDaoImpl inside one c()/q()/l() bracket.
 */
public final class DfFieldSeparatorClearCallable implements Callable {
    public final DateFormatSeparatorDaoImpl owner;

    public DfFieldSeparatorClearCallable(DateFormatSeparatorDaoImpl dateFormatSeparatorDaoImpl) {
        this.owner = dateFormatSeparatorDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DateFormatSeparatorDaoImpl dateFormatSeparatorDaoImpl = this.owner;
        v_2 sharedSqlStatement = dateFormatSeparatorDaoImpl.deleteAdapter;
        RoomDatabase roomDatabase = dateFormatSeparatorDaoImpl.db;
        // Taken before the outer try, so the outer finally hands it back through c(statement) even
        // when k() throws.
        f_2 statement = sharedSqlStatement.a();
        try {
            roomDatabase.c();
            try {
                statement.k();
                // q() is reached only after k() returns, and l() runs either way.
                roomDatabase.q();
                return c0_2.a;
            } finally {
                roomDatabase.l();
            }
        } finally {
            sharedSqlStatement.c(statement);
        }
    }
}
