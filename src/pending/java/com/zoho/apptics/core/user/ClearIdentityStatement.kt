package com.zoho.apptics.core.user

import x5.o_2
import x5.v_2

/**
 * No WHERE clause, so every row is overwritten in these three columns. userId, orgId, isCurrent
 * and the rest stay as they are.
 */
internal class ClearIdentityStatement(database: o_2) : v_2(database) {
    override fun b(): String {
        val _query: String =
            "UPDATE AppticsUserInfo SET appticsUserId = '', appticsOrgId = '', appVersionId = ''"
        return _query
    }

}
