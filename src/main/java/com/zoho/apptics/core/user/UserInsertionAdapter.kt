/*
 * Turns one AppticsUserInfo into an INSERT on AppticsUserInfo for insertUser. createQuery gives
 * SQL with ten parameters, and bind fills them in column order. Room's insertAndReturnId, called
 * from InsertUserCallable, binds and runs the statement and hands back the row id.
 */
package com.zoho.apptics.core.user

import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase

internal class UserInsertionAdapter(database:RoomDatabase, onConflict:Int) :
    EntityInsertionAdapter<Any?>(database) {
    override fun createQuery(): String {
        // OR ABORT makes a constraint clash fail the statement and throw, which ends
        // InsertUserCallable's transaction without success. nullif(?, 0) stores NULL when the
        // bound rowId is 0, so rowId 0 becomes NULL while rowId 7 stays 7.
        return "INSERT OR ABORT INTO `AppticsUserInfo` (`userId`,`appVersionId`,`isCurrent`,`rowId`,`appticsUserId`,`orgId`,`appticsOrgId`,`fromOldSDK`,`isCustomerTracked`,`userProperties`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, value: Any?) {
        // The cast throws ClassCastException for any value that is not an AppticsUserInfo.
        val entity = value as AppticsUserInfo
        val _tmpuserId: String? = entity.userId
        // Parameter numbers 1 to 10 follow the column list in createQuery. Nullable strings bind
        // NULL rather than empty text.
        if (_tmpuserId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, _tmpuserId)
        }
        val _tmpappVersionId: String? = entity.appVersionId
        if (_tmpappVersionId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpappVersionId)
        }
        // Booleans bind as 1 or 0, which the readers turn back into booleans with != 0.
        val _tmp: Int = if (entity.isCurrent) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // rowId binds as a long into the nullif slot, so a value of 0 never reaches the column as
        // 0.
        statement.bindLong(4, entity.rowId.toLong())
        val _tmpappticsUserId: String? = entity.appticsUserId
        if (_tmpappticsUserId == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmpappticsUserId)
        }
        val _tmporgId: String? = entity.orgId
        if (_tmporgId == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, _tmporgId)
        }
        val _tmpappticsOrgId: String? = entity.appticsOrgId
        if (_tmpappticsOrgId == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmpappticsOrgId)
        }
        val _tmp_1: Int = if (entity.fromOldSDK) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isCustomerTracked) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        val _tmpuserProperties: String? = entity.userProperties
        if (_tmpuserProperties == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpuserProperties)
        }
    }
}
