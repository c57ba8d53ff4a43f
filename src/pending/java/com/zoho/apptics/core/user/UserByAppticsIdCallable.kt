package com.zoho.apptics.core.user

import android.database.Cursor
import b6.a_2
import b6.b_2
import java.util.concurrent.Callable
import x5.t_2

/**
 * Runs whatever statement it is given. getUserById passes the appticsUserId lookup, and the
 * mapping matches CurrentUserQueryCallable line for line.
 */
internal class UserByAppticsIdCallable(
    private val outer: UserDao_Impl,
    private val statement: t_2
) : Callable<AppticsUserInfo?> {
    override fun call(): AppticsUserInfo? {
        val _cursor: Cursor = b_2.b(outer.database, statement)
        try {
            val _cursorIndexOfUserId: Int = a_2.a(_cursor, "userId")
            val _cursorIndexOfAppVersionId: Int = a_2.a(_cursor,
                "appVersionId")
            val _cursorIndexOfIsCurrent: Int = a_2.a(_cursor, "isCurrent")
            val _cursorIndexOfRowId: Int = a_2.a(_cursor, "rowId")
            val _cursorIndexOfAppticsUserId: Int = a_2.a(_cursor,
                "appticsUserId")
            val _cursorIndexOfOrgId: Int = a_2.a(_cursor, "orgId")
            val _cursorIndexOfAppticsOrgId: Int = a_2.a(_cursor,
                "appticsOrgId")
            val _cursorIndexOfFromOldSDK: Int = a_2.a(_cursor, "fromOldSDK")
            val _cursorIndexOfIsCustomerTracked: Int = a_2.a(_cursor,
                "isCustomerTracked")
            val _cursorIndexOfUserProperties:Int = a_2.a(_cursor, "userProperties")
            val _result: AppticsUserInfo?
            if (_cursor.moveToFirst()) {
                val _tmpUserId: String?
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                }
                val _tmpAppVersionId: String?
                if (_cursor.isNull(_cursorIndexOfAppVersionId)) {
                    _tmpAppVersionId = null
                } else {
                    _tmpAppVersionId = _cursor.getString(_cursorIndexOfAppVersionId)
                }
                val _tmpIsCurrent: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsCurrent)
                // Any non-zero value reads as true.
                _tmpIsCurrent = _tmp != 0
                val _item: AppticsUserInfo = AppticsUserInfo(_tmpUserId, _tmpAppVersionId, _tmpIsCurrent)
                _item.rowId = _cursor.getInt(_cursorIndexOfRowId)
                // These three string columns are read without an isNull check, unlike userId,
                // appVersionId and userProperties.
                _item.appticsUserId = _cursor.getString(_cursorIndexOfAppticsUserId)
                _item.orgId = _cursor.getString(_cursorIndexOfOrgId)
                _item.appticsOrgId = _cursor.getString(_cursorIndexOfAppticsOrgId)
                val _tmpFromOldSDK: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfFromOldSDK)
                _tmpFromOldSDK = _tmp_1 != 0
                _item.fromOldSDK = _tmpFromOldSDK
                val _tmpIsCustomerTracked: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomerTracked)
                _tmpIsCustomerTracked = _tmp_2 != 0
                _item.isCustomerTracked = _tmpIsCustomerTracked
                val _tmpUserProperties: String?
                if (_cursor.isNull(_cursorIndexOfUserProperties)) {
                    _tmpUserProperties = null
                } else {
                    _tmpUserProperties = _cursor.getString(_cursorIndexOfUserProperties)
                }
                _item.userProperties = _tmpUserProperties
                _result = _item
            } else {
                _result = null
            }
            return _result
        } finally {
            // Runs on every path, including when mapping throws.
            _cursor.close()
            statement.j()
        }
    }
}
