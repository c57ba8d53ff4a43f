/*
 * Maps one tax record from snake_case JSON keys onto Kotlin properties through Gson's
 * SerializedName annotations.
 */
package app.network.tax

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use. A
 * response without tax_id or deleted then leaves taxID as an empty string and deleted as false.
 */
data class NetworkTax(
    @SerializedName("tax_id")
    val taxID: String = "",
    @SerializedName("tax_name")
    val taxName: String? = null,
    @SerializedName("tax_percentage_formatted")
    val taxPercentageFormatted: String? = null,
    @SerializedName("tax_percentage")
    val taxPercentage: String? = null,
    @SerializedName("tax_type_formatted")
    val taxTypeFormatted: String? = null,
    @SerializedName("tax_type")
    val taxType: String? = null,
    @SerializedName("tax_authority_name")
    val taxAuthorityName: String? = null,
    @SerializedName("is_value_added")
    val isValueAdded: Boolean = false,
    @SerializedName("tax_specification")
    val taxSpecification: String? = null,
    @SerializedName("tax_specific_type")
    val taxSpecificType: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("deleted")
    val deleted: Boolean = false,
    @SerializedName("is_default_tax")
    val isDefaultTax: Boolean = false
) : Serializable
