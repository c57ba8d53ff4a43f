/*
 * Writes one user back through the DAO's update adapter inside a transaction, matching on rowId.
 * The adapter's count of changed rows is not used, so a rowId that matches nothing changes no row
 * and raises nothing.
 */
package com.zoho.apptics.core.user

import java.util.concurrent.Callable

internal class UpdateUserCallable(private val outer:UserDao_Impl, private val info:AppticsUserInfo) :Callable<Unit> {
    override fun call() {
        outer.database.beginTransaction()
        try {
            outer.updateAdapter.handle(info)
            outer.database.setTransactionSuccessful()
        } finally {
            outer.database.endTransaction()
        }
    }

}
