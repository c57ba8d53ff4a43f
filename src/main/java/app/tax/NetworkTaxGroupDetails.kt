package app.tax

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Tax group data from the network, mapped by Gson through the SerializedName keys.
 */
data class NetworkTaxGroupDetails(
    @SerializedName("tax_group_name") val taxGroupName: String? = null,
    @SerializedName("tax_group_percentage") val taxGroupPercentage: Double? = null,
    @SerializedName("tax_type") val taxType: String? = null,
    @SerializedName("tax_group_id") val taxGroupId: String = "",
    @SerializedName("tax_id") val taxId: String? = null,
    val selectedTaxes: String? = null,
) {
    /**
     * Writes only the name, selectedTaxes under "taxes", and a fixed "tax_type" of "tax_group".
     * The other fields are not written.
     */
    fun toJson(): String = JSONObject().apply {
        // org.json removes a key when it is given null, so a null name or selectedTaxes leaves
        // that key out.
        put("tax_group_name", taxGroupName)
        put("taxes", selectedTaxes)
        put("tax_type", "tax_group")
    }.toString()
}
