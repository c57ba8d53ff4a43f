package app.network.region

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A GCC country or UAE emirate of the contact edit page, stored in the emirates table.
 */
data class ContactApiModel(
    @SerializedName("country_code") val countryCode: String? = null,
    @SerializedName("emirate_name") val emirateName: String? = null,
    @SerializedName("country") val country: String? = null
) : Serializable
