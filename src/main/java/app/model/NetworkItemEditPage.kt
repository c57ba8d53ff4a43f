/*
 * Groups an item's details with lists of taxes and tax exemptions parsed from one JSON object;
 * each part stays null when its key is absent.
 */
package app.model

import app.network.tax.NetworkTax
import app.network.tax.NetworkTaxExemption
import com.google.gson.annotations.SerializedName

data class NetworkItemEditPage(
    @SerializedName("item") val item: NetworkItemDetails? = null,
    @SerializedName("taxes") var taxes: ArrayList<NetworkTax>? = null,
    @SerializedName("tax_exemptions") var taxExemptions: ArrayList<NetworkTaxExemption>? = null
)
