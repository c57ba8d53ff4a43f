package app.signup

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represents the additional details required for user sign-up, such as company information and contact details.
 *
 * This data class holds fields that are needed during the sign-up process,
 * including the company name, country code, contact number, and state.
 */
data class SignUpDetails(
    @SerializedName("x_company_name")
    var companyName: String = "",
    @SerializedName("x_country")
    var countryCode: String = "",
    @SerializedName("x_contact_number")
    var contactNumber: String = "",
    @SerializedName("x_country_state")
    var state: String = ""
): Serializable
