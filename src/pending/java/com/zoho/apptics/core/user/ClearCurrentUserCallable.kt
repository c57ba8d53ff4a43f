package com.zoho.apptics.core.user

import g6.f_2
import java.util.concurrent.Callable

/**
 * The statement is taken before c() and passed to c(_stmt) after l().
 */
internal class ClearCurrentUserCallable(private val outer:UserDao_Impl) :Callable<Unit> {
    override fun call() {
        val _stmt: f_2 = outer.clearCurrentStatement.a()
        outer.database.c()
        try {
            _stmt.k()
            outer.database.q()
        } finally {
            outer.database.l()
            // Last in finally, so it runs even when k() or q() throws.
            outer.clearCurrentStatement.c(_stmt)
        }
    }

}
