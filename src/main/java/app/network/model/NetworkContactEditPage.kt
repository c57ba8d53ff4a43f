/*
 * Groups one contact's details with lists of taxes, tax authorities, tax exemptions and two region
 * lists into a single object that Gson maps from JSON.
 */
package app.network.model

import app.network.region.ContactApiModel
import app.network.tax.NetworkTax
import app.network.tax.NetworkTaxAuthority
import app.network.tax.NetworkTaxExemption
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its list
 * null rather than empty.
 */
data class NetworkContactEditPage(
    @SerializedName("contact") var contact: NetworkCustomerDetails? = null,
    @SerializedName("taxes") var taxes: ArrayList<NetworkTax>? = null,
    @SerializedName("tax_authorities") var taxAuthorities: ArrayList<NetworkTaxAuthority>? = null,
    @SerializedName("tax_exemptions") var taxExemptions: ArrayList<NetworkTaxExemption>? = null,
    @SerializedName("gcccountries") var gccCountries: ArrayList<ContactApiModel>? = null,
    @SerializedName("uae_emirates") var uaeEmirates: ArrayList<ContactApiModel>? = null,
) : Serializable
