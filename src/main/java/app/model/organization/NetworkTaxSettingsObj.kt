/*
 * Serializable Gson envelope that holds tax settings under the "tax_return_settings" key, reusing
 * the organization tax settings model.
 */
package app.model.organization

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NetworkTaxSettingsObj(
    @SerializedName("tax_return_settings")
    val taxReturnSettings: NetworkTaxSettings? = null,
) : Serializable
