package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Rows are keyed by the generated _id, yet non-null dateFormatID values must still be unique.
 */
@Entity(tableName = "dateFormat", indices = [Index(value = ["dateFormatID"], unique = true)])
data class DateFormatsEntity(
    @PrimaryKey(autoGenerate = true)
    val _id: Int = 0,
    val dateFormatID:String? = null,
    val dateFormatName:String? = null,
    val dateFormatGroup:String? = null,
    val dateFormatFieldSeparator:String? = null)
