/*
 * Room table of tax exemptions keyed by taxExemptionId, with optional name and type strings.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TaxExemptionEntity")
data class TaxExemptionEntity(
    @PrimaryKey
    @JvmField
    val taxExemptionId: String = "",
    @JvmField
    val taxExemptionName: String? = null,
    @JvmField
    val type: String? = null
)
