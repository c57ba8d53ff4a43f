/*
 * Item fields as Gson maps them for a list entry; compared with NetworkItemDetails it has no
 * quantity or tax percentage, its rate fields default to null, and it is not Serializable.
 */
package app.model

import app.network.tax.NetworkTax
import com.google.gson.annotations.SerializedName

data class NetworkItemListDetails(
    @SerializedName("item_id") var itemId: String = "",
    @SerializedName("name") var itemName: String? = null,
    @SerializedName("description") var itemDescription: String? = null,
    @SerializedName("rate") var salesRate: String? = null,
    @SerializedName("rate_formatted") var salesRateFormatted: String? = null,
    @SerializedName("hsn_or_sac") var hsnOrSac: String? = null,
    @SerializedName("item_tax_preferences") var itemTaxPreferences: ArrayList<NetworkTax>? = null,
    @SerializedName("is_taxable") var isTaxable: Boolean = false,
    @SerializedName("tax_exemption_code") var taxExemptionCode: String? = null,
    @SerializedName("tax_id") var taxID: String? = null,
    @SerializedName("tax_name") var taxName: String? = null,
    val offsetValue: Int = 0,
)
