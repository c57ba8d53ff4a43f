/*
 * Holds one item's data as Gson maps it from JSON, including rate, quantity, the hsn_or_sac code
 * and tax settings; it is Serializable, so a whole instance can be passed on as one serialized
 * value.
 */
package app.model

import app.network.tax.NetworkTax
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NetworkItemDetails(

    @SerializedName("item_id") var itemId: String = "",
    @SerializedName("name") var itemName: String? = null,
    @SerializedName("description") var itemDescription: String? = null,
    @SerializedName("rate") var salesRate: String? = "0",
    @SerializedName("quantity") var quantity: String? = "0",
    @SerializedName("rate_formatted") var salesRateFormatted: String? = "0",
    @SerializedName("hsn_or_sac") var hsn: String? = null,
    @SerializedName("item_tax_preferences") var itemTaxPreferences: ArrayList<NetworkTax>? = null,
    @SerializedName("is_taxable") var isTaxable: Boolean = false,
    @SerializedName("tax_exemption_code") var taxExemptionCode: String? = null,
    @SerializedName("tax_id") var taxID: String? = null,
    @SerializedName("tax_name") var taxName: String? = null,
    @SerializedName("tax_percentage") var taxPercentage: String? = null
) : Serializable
