/*
 * Gson model of a tax registration: whether registered, the registration number, and the date both
 * raw and formatted.
 */
package app.model.organization

import com.google.gson.annotations.SerializedName

/**
 * The fields are var, so they can be changed after parsing.
 */
data class NetworkTaxSettings (
    @SerializedName("is_tax_registered")
    var isTaxRegistered: Boolean = false,

    @SerializedName("tax_reg_no")
    var taxRegNo: String? = null,

    @SerializedName("tax_registered_date")
    var taxRegisteredDate:String? = null,

    @SerializedName("tax_registered_date_formatted")
    var taxRegisteredDateFormatted:String? = null,
)
