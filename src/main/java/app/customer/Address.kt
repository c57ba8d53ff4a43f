/*
 * Holds one postal address, which CustomerDetails embeds as its billing address.
 */
package app.customer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills countryId from the key country_code, and every field defaults to null, so Address()
 * gives an empty address.
 */
data class Address(
    var address: String? = null,
    @SerializedName("country_code")
    var countryId: String? = null,
    @SerializedName("country")
    var country: String? = null,
    val countryFormatted: String? = null,
    @SerializedName("state_code")
    var stateCode: String? = null,
    @SerializedName("state")
    var state: String? = null,
    var city: String? = null,
    var zip: String? = null,
) : Serializable
