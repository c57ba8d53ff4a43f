package be

import com.google.gson.annotations.SerializedName

/**
 * One entry of the meta settings' "countries", stored as CountryEntity.
 */
data class CountryObj(
    @SerializedName("country_code") val countryCode: String = "",
    @SerializedName("id") val id: String? = null,
    @SerializedName("country") val country: String? = null
)
