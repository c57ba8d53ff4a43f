/*
 * Room table "dateFormat", where each row holds a format id, name, group and field separator, all
 * as nullable strings.
 */
package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Leaving _id at 0 lets Room assign a new key on insert.
 */
@Entity(tableName = "dateFormat", indices = [Index(value = ["dateFormatID"], unique = true)])
data class DateFormatsEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val _id: Int = 0,
    @JvmField
    val dateFormatId:String? = null,
    @JvmField
    val dateFormatName:String? = null,
    @JvmField
    val dateFormatGroup:String? = null,
    @JvmField
    val dateFormatFieldSeparator:String? = null)
