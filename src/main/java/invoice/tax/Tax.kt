/*
 * Holds one tax's ID, name, rate and type strings, flags and an optional computed amount, and is
 * Serializable.
 */
package invoice.tax

import java.io.Serializable
import java.math.BigDecimal

/**
 * Every property has a default, so a no-argument constructor exists, and equals and copy cover all
 * fields, including the mutable ones.
 */
data class Tax(
    var taxID: String = "",
    var taxName: String? = null,
    var taxPercentageFormatted: String? = null,
    var taxPercentage: String? = null,
    val taxTypeFormatted: String? = null,
    var taxType: String? = null,
    val taxAuthorityName: String? = null,
    val isValueAdded: Boolean = false,
    var taxSpecification: String? = null,
    val taxSpecificType: String? = null,
    val country: String? = null,
    val deleted: Boolean = false,
    val isDefaultTax: Boolean = false,
    var taxAmount: BigDecimal? = null,
) : Serializable
