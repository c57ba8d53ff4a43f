package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows are keyed by taxExemptionId; name and type may be null.
 */
@Entity(tableName = "TaxExemptionEntity")
data class TaxExemptionEntity(
    @PrimaryKey
    val taxExemptionId: String = "",
    val taxExemptionName: String? = null,
    val type: String? = null
)
