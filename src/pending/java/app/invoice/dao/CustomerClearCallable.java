package app.invoice.dao;

import app.core.lang.c0_2;

import g6.f_2;

import java.util.concurrent.Callable;

import x5.RoomDatabase;

import x5.v_2;

/**
 * Runs whatever SQL the deleteAdapter of InvoiceEditPageDaoImpl holds, in one c()/q()/l() bracket.
 */
public final class CustomerClearCallable implements Callable {
    public final InvoiceEditPageDaoImpl owner;

    public CustomerClearCallable(InvoiceEditPageDaoImpl invoiceEditPageDaoImpl) {
        this.owner = invoiceEditPageDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        InvoiceEditPageDaoImpl invoiceEditPageDaoImpl = this.owner;
        v_2 sharedSqlStatement = invoiceEditPageDaoImpl.deleteAdapter;
        RoomDatabase roomDatabase = invoiceEditPageDaoImpl.db;
        // Taken before the outer try, so the outer finally always returns it through c(statement),
        // even when k() throws.
        f_2 statement = sharedSqlStatement.a();
        try {
            roomDatabase.c();
            try {
                statement.k();
                // q() is reached only after k() returns.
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
