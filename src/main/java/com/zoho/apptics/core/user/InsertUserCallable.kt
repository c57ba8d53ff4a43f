/*
 * Inserts one user through the DAO's insertion adapter inside a transaction and returns the new
 * row id. If the insert throws, endTransaction runs without success, so nothing is kept.
 */
package com.zoho.apptics.core.user

import java.util.concurrent.Callable

internal class InsertUserCallable(private val outer:UserDao_Impl, private val info:AppticsUserInfo) :Callable<Long> {
    override fun call(): Long {
        outer.database.beginTransaction()
        try {
            val _result: Long = outer.insertionAdapter.insertAndReturnId(info)
            outer.database.setTransactionSuccessful()
            return _result
        } finally {
            outer.database.endTransaction()
        }
    }
}
