/*
 * Holds one address that Gson maps from JSON, where the address field also accepts the key
 * street_address1.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * country and countryFormatted default to the four-letter text "null", not a null reference, so
 * checks for null miss them.
 */
data class NetworkAddress(
    @SerializedName(value = "address", alternate = ["street_address1"]) var address: String? = null,
    @SerializedName("country") var country: String? = "null",
    @SerializedName("country_formatted") var countryFormatted: String? = "null",
    @SerializedName("state") var state: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("zip") var zip: String? = null
) : Serializable
