/*
 * Room table row holding nullable prevKey and nextKey integers for each repoId and moduleConstant
 * pair.
 */
package app.entity

import androidx.room.Entity

/**
 * The composite primary key allows only one row per pair.
 */
@Entity(
    tableName = "remote_keys",
    primaryKeys = [
        "repoId",
        "moduleConstant"
    ]
)
data class RemoteKeysEntity(
    @JvmField
    val repoId: String,
    @JvmField
    val moduleConstant: String,
    @JvmField
    val prevKey: Int?,
    @JvmField
    val nextKey: Int?
)
