package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Percentage and type are stored as strings, both raw and formatted; taxID is the key, so
 * duplicate taxIDs collide.
 */
@Entity(tableName = "TaxEntity")
data class TaxEntity(
    @PrimaryKey
    val taxID: String = "",
    val taxName: String? = null,
    val taxPercentageFormatted: String? = null,
    val taxPercentage: String? = null,
    val taxTypeFormatted: String? = null,
    val taxType: String? = null,
    val taxAuthorityName: String? = null,
    val isValueAdded: Boolean = false,
    val taxSpecification: String? = null,
    val taxSpecificType: String? = null,
    val country: String? = null,
    val deleted: Boolean = false,
    val isDefaultTax: Boolean = false
)
