/*
 * Holds one tax exemption read by Gson; taxExemptionName takes its value from the
 * tax_exemption_code key.
 */
package app.network.tax

import com.google.gson.annotations.SerializedName

data class NetworkTaxExemption(
    @SerializedName("tax_exemption_id")
    val taxExemptionId: String = "",
    @SerializedName("tax_exemption_code")
    val taxExemptionName: String? = null,
    @SerializedName("type")
    val type: String? = null
)
