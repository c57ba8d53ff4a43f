package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The generated _ID lets one taxGroupID span many rows, one per taxID.
 */
@Entity(tableName = "TaxGroupEntity")
data class TaxGroupEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val _ID: Int = 0,
    @JvmField
    val taxGroupId: String = "",
    @JvmField
    val taxId: String? = null
)
