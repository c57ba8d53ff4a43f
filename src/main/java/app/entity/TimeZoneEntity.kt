package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates _id, so rows repeating the same id are stored separately.
 */
@Entity(tableName = "TimeZoneEntity")
data class TimeZoneEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val _id: Int = 0,
    @JvmField
    val id: String = "",
    @JvmField
    val text: String = ""
)
