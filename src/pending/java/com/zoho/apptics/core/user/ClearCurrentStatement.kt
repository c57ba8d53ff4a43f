package com.zoho.apptics.core.user

import x5.o_2
import x5.v_2

/**
 * No WHERE clause, so every row gets isCurrent = 0.
 */
internal class ClearCurrentStatement(database:o_2) :v_2(database) {
    override fun b(): String {
        val _query: String = "UPDATE AppticsUserInfo SET isCurrent = 0"
        return _query
    }

}
