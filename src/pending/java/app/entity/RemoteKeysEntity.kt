package app.entity

import androidx.room.Entity

/**
 * The composite key allows one row per repoId and moduleConstant pair.
 */
@Entity(
    tableName = "remote_keys",
    primaryKeys = [
        "repoId",
        "moduleConstant"
    ]
)
data class RemoteKeysEntity(
    val repoId: String,
    val moduleConstant: String,
    val prevKey: Int?,
    val nextKey: Int?
)
