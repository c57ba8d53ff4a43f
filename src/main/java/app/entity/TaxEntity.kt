/*
 * Room table of taxes keyed by taxID, with raw and formatted string forms plus Boolean flags.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Percentage and type are each stored twice as strings, raw and formatted; isValueAdded, deleted
 * and isDefaultTax default to false when omitted.
 */
@Entity(tableName = "TaxEntity")
data class TaxEntity(
    @PrimaryKey
    @JvmField
    val taxID: String = "",
    @JvmField
    val taxName: String? = null,
    @JvmField
    val taxPercentageFormatted: String? = null,
    @JvmField
    val taxPercentage: String? = null,
    @JvmField
    val taxTypeFormatted: String? = null,
    @JvmField
    val taxType: String? = null,
    @JvmField
    val taxAuthorityName: String? = null,
    @JvmField
    val isValueAdded: Boolean = false,
    @JvmField
    val taxSpecification: String? = null,
    @JvmField
    val taxSpecificType: String? = null,
    @JvmField
    val country: String? = null,
    @JvmField
    val deleted: Boolean = false,
    @JvmField
    val isDefaultTax: Boolean = false
)
