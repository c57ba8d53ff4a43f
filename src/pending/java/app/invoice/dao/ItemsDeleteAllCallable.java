package app.invoice.dao;

import app.core.lang.c0_2;

import g6.f_2;

import java.util.concurrent.Callable;

import x5.RoomDatabase;

import x5.v_2;

/**
 * Clears the items table through the clearItems statement shared with ItemDaoImpl.
 */
public final class ItemsDeleteAllCallable implements Callable {
    public final ItemDaoImpl owner;

    public ItemsDeleteAllCallable(ItemDaoImpl itemDaoImpl) {
        this.owner = itemDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ItemDaoImpl itemDaoImpl = this.owner;
        v_2 sharedSqlStatement = itemDaoImpl.clearItems;
        RoomDatabase roomDatabase = itemDaoImpl.database;
        // The statement is taken before the outer try, so the outer finally hands it back through
        // c(statement) even if the delete throws.
        f_2 statement = sharedSqlStatement.a();
        try {
            roomDatabase.c();
            try {
                statement.k();
                // q() runs only after k() returns, while l() in the finally runs either way.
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
