/*
 * Gson model that wraps the "currencies" array of a response; the list is null when the field is
 * missing.
 */
package app.model.organization

import com.google.gson.annotations.SerializedName
import network.NetworkCurrencyObj

data class NetworkCurrencyList (
    @SerializedName("currencies")
    val currencies:ArrayList<NetworkCurrencyObj>? = null,
)
