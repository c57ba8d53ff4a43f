/*
 * Reads at most one AppticsUserInfo from a query the caller has already bound, and getUser in the
 * DAO uses it this way. The query runs against the DAO's database, column positions are looked up
 * from the column names, and only the first row becomes an object. The finally block closes the
 * cursor and releases the pooled query, so the query can't be used again once call returns.
 */
package com.zoho.apptics.core.user

import android.database.Cursor
import com.zoho.apptics.core.CursorUtil
import com.zoho.apptics.core.DBUtil
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery

internal class CurrentUserQueryCallable(
    private val outer:UserDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<AppticsUserInfo?> {
    override fun call(): AppticsUserInfo? {
        val _cursor: Cursor = DBUtil.query(outer.database, statement, false, null)
        try {
            val _cursorIndexOfUserId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "userId")
            val _cursorIndexOfAppVersionId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "appVersionId")
            val _cursorIndexOfIsCurrent: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent")
            val _cursorIndexOfRowId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId")
            val _cursorIndexOfAppticsUserId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "appticsUserId")
            val _cursorIndexOfOrgId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId")
            val _cursorIndexOfAppticsOrgId: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "appticsOrgId")
            val _cursorIndexOfFromOldSDK: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "fromOldSDK")
            val _cursorIndexOfIsCustomerTracked: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "isCustomerTracked")
            val _cursorIndexOfUserProperties: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
                "userProperties")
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
                // SQLite keeps booleans as integers: 0 reads as false and any other value, such as
                // 1 or 2, reads as true.
                _tmpIsCurrent = _tmp != 0
                // userId and appVersionId are read as nullable but passed with !!, so a NULL in
                // either column throws NullPointerException here instead of returning a user.
                val _item: AppticsUserInfo = AppticsUserInfo(_tmpUserId!!, _tmpAppVersionId!!, _tmpIsCurrent)
                // rowId and the remaining columns are copied into properties after construction,
                // because the constructor takes only the first three.
                _item.rowId = _cursor.getInt(_cursorIndexOfRowId)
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
                // A NULL userProperties stays null on the object instead of becoming empty text.
                _item.userProperties = _tmpUserProperties
                _result = _item
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closing the cursor and releasing the pooled query here returns both even when
            // mapping throws, for example at the !! above.
            _cursor.close()
            statement.release()
        }
    }
}
