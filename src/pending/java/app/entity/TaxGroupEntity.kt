package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The generated _ID lets one taxGroupID span many rows, one per taxID.
 */
@Entity(tableName = "TaxGroupEntity")
data class TaxGroupEntity(
    @PrimaryKey(autoGenerate = true)
    val _ID: Int = 0,
    val taxGroupID: String = "",
    val taxID: String? = null
)
