package com.zoho.apptics.core.user

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One row per user per app version, so the same userId can appear once for each appVersionId.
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
}
