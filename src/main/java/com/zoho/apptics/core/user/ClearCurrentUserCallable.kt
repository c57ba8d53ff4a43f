/*
 * Runs the DAO's shared clear-current statement inside a transaction. The finally block ends the
 * transaction and then returns the statement, so a failed update is rolled back and the statement
 * is still freed.
 */
package com.zoho.apptics.core.user

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class ClearCurrentUserCallable(private val outer:UserDao_Impl) :Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = outer.clearCurrentStatement.acquire()
        outer.database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            outer.database.setTransactionSuccessful()
        } finally {
            outer.database.endTransaction()
            outer.clearCurrentStatement.release(_stmt)
        }
    }

}
