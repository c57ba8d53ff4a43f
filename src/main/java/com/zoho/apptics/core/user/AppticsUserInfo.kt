/*
 * Maps one row of the user_info table and exposes its stored fields under more names. Alias
 * properties keep no state: each reads and writes one stored field, so setting an alias changes
 * that field and every alias sharing it.
 */
package com.zoho.apptics.core.user

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * With this composite key, inserting with REPLACE overwrites the row that shares both ids, so one
 * user may hold one row per app version.
 */
@Entity(tableName = "user_info", primaryKeys = ["userId", "appVersionId"])
data class AppticsUserInfo(
    val userId: String,
    val appVersionId: String,
    var isCurrent: Boolean
) {

    var name: String = ""
    var email: String = ""
    var avatarUrl: String = ""

    @ColumnInfo(name = "is_synced")
    var isSynced: Boolean = false

    @ColumnInfo(name = "sync_version")
    var syncVersion: Int = 0

    @ColumnInfo(name = "is_enabled")
    var isEnabled: Boolean = true

    var deviceId: String? = null

    /*
     * The columns of table AppticsUserInfo, as the DAO reads and writes them, over the fields the
     * user manager uses.
     */
    var rowId: Int
        get() = syncVersion
        set(value) { syncVersion = value }
    /**
     * appticsUserId, userName and zuid all go through name, so setting userName after
     * appticsUserId replaces the id.
     */
    var appticsUserId: String
        get() = name
        set(value) { name = value }
    var userName: String
        get() = name
        set(value) { name = value }
    /**
     * orgId and customerGroupId both read email.
     */
    var orgId: String
        get() = email
        set(value) { email = value }
    var appticsOrgId: String
        get() = avatarUrl
        set(value) { avatarUrl = value }
    var fromOldSDK: Boolean
        get() = isSynced
        set(value) { isSynced = value }
    var isCustomerTracked: Boolean
        get() = isEnabled
        set(value) { isEnabled = value }
    var userProperties: String?
        get() = deviceId
        set(value) { deviceId = value }
    val displayName: String get() = userId
    val customerGroupId: String get() = email
    /** The user's id on the server. */
    val zuid: String get() = appticsUserId
}
