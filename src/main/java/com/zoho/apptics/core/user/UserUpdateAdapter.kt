/*
 * Writes every column of one AppticsUserInfo back to the row with the same rowId, and
 * UpdateUserCallable uses it through handle. createQuery gives eleven parameters: ten SET values
 * in column order, then the rowId for the WHERE clause. bind fills all eleven.
 */
package com.zoho.apptics.core.user

import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase

internal class UserUpdateAdapter(database: RoomDatabase) :
    EntityDeletionOrUpdateAdapter<Any?>(database) {
    override fun createQuery(): String {
        // OR ABORT makes a constraint clash fail and throw rather than skip the row. An entity
        // whose rowId matches no row changes nothing.
        return "UPDATE OR ABORT `AppticsUserInfo` SET `userId` = ?,`appVersionId` = ?,`isCurrent` = ?,`rowId` = ?,`appticsUserId` = ?,`orgId` = ?,`appticsOrgId` = ?,`fromOldSDK` = ?,`isCustomerTracked` = ?,`userProperties` = ? WHERE `rowId` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, value: Any?) {
        // The cast throws ClassCastException for any value that is not an AppticsUserInfo.
        val entity = value as AppticsUserInfo
        val _tmpuserId: String? = entity.userId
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
        val _tmp: Int = if (entity.isCurrent) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // rowId binds here and again at parameter 11 with the same value, so the key is rewritten
        // to itself and never moves.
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
        // Booleans bind as 1 or 0 here as well, matching how the readers decode them.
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
        // Parameter 11 picks the row. For example, rowId 5 updates only the row whose rowId is 5.
        statement.bindLong(11, entity.rowId.toLong())
    }

}
