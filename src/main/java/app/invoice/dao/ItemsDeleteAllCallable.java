/*
 * Runs the owner's clearItems statement once inside a transaction and returns Unit to the
 * coroutine wrapper.
 */
package app.invoice.dao;

import kotlin.Unit;


import java.util.concurrent.Callable;

import androidx.room.*;


public final class ItemsDeleteAllCallable implements Callable {
    public final ItemDaoImpl owner;

    public ItemsDeleteAllCallable(ItemDaoImpl itemDaoImpl) {
        this.owner = itemDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ItemDaoImpl itemDaoImpl = this.owner;
        var sharedSqlStatement = itemDaoImpl.clearItems;
        var roomDatabase = itemDaoImpl.database;
        // The statement is released in the outer finally even when beginning or running the
        // transaction throws. A failure before setTransactionSuccessful makes endTransaction roll
        // the delete back.
        var statement = sharedSqlStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSqlStatement.release(statement);
        }
    }
}
