/*
 * Room table "dateFormatFieldSeparator", holding one nullable separator string per row.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving _id at 0 lets Room generate it on insert.
 */
@Entity(tableName = "dateFormatFieldSeparator")
data class DFFieldSeparatorEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val _id: Int = 0,
    @JvmField
    val dateFormatFieldSeparator: String? = null
)
