/*
 * Executes the shared delete statement held by the date-format-separator DAO inside a single
 * transaction and returns Unit.
 */
package app.invoice.dao;

import kotlin.Unit;


import java.util.concurrent.Callable;

import androidx.room.*;


public final class DfFieldSeparatorClearCallable implements Callable {
    public final DateFormatSeparatorDaoImpl owner;

    public DfFieldSeparatorClearCallable(DateFormatSeparatorDaoImpl dateFormatSeparatorDaoImpl) {
        this.owner = dateFormatSeparatorDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DateFormatSeparatorDaoImpl dateFormatSeparatorDaoImpl = this.owner;
        var sharedSqlStatement = dateFormatSeparatorDaoImpl.deleteAdapter;
        var roomDatabase = dateFormatSeparatorDaoImpl.db;
        // The acquire and release pair sits outside the transaction block. This frees the
        // statement for the next caller whether the delete commits, or rolls back because an
        // exception skipped setTransactionSuccessful.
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
