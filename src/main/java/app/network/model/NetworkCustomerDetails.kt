/*
 * Maps a contact's full record from JSON with Gson, covering identity, billing address, tax
 * registration and treatment, currency, contact persons and one tax. contact_name also reads
 * display_name, and email also reads email_id.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * contactPersons starts as an empty ArrayList with capacity 1, so a freshly built object can be
 * added to without a null check. isTaxable defaults to true. taxAuthorityName and taxExemptionCode
 * are val, so only the constructor or Gson can set them.
 */
data class NetworkCustomerDetails(
    @SerializedName("contact_id") var contactId: String = "",
    @SerializedName(value = "contact_name", alternate = ["display_name"]) var contactName: String? = "",
    @SerializedName(value = "email", alternate = ["email_id"]) var email: String = "",
    @SerializedName("mobile") var mobile: String = "",
    @SerializedName("billing_address") var billingAddress: NetworkAddress? = null,
    @SerializedName("gst_no") var gstRegisterNo: String? = null,
    @SerializedName("gst_treatment") var gstTreatment: String? = null,
    @SerializedName("place_of_contact") var placeOfContact: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("country_code_formatted") var countryCodeFormatted: String? = null,
    @SerializedName("place_of_contact_formatted") var placeOfContactFormatted: String? = null,
    @SerializedName("tax_treatment") var taxTreatment: String? = null,
    @SerializedName("tax_reg_no") var taxRegNo: String? = null,
    @SerializedName("contact_persons") var contactPersons: ArrayList<NetworkContactPersonsItem>? = ArrayList(1),
    @SerializedName("currency_code") var currencyCode: String? = null,
    @SerializedName("currency_symbol") var currencySymbol: String? = null,
    @SerializedName("is_taxable") var isTaxable: Boolean = true,
    @SerializedName("tax_id") var taxID: String? = null,
    @SerializedName("tax_name") var taxName: String? = null,
    @SerializedName("tax_percentage") var taxPercentage: String? = null,
    @SerializedName("tax_authority_name") val taxAuthorityName: String? = null,
    @SerializedName("tax_exemption_code") val taxExemptionCode: String? = null
) : Serializable
