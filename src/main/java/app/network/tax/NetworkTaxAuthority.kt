/*
 * Holds a tax authority's id and name, read by Gson from their snake_case keys.
 */
package app.network.tax

import com.google.gson.annotations.SerializedName

data class NetworkTaxAuthority(
    @SerializedName("tax_authority_id")
    val taxAuthorityId: String = "",
    @SerializedName("tax_authority_name")
    val taxAuthorityName: String? = null
)
