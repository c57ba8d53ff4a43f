package network

import com.google.gson.annotations.SerializedName

/**
 * The meta settings' "currencies" object, which holds the currency list (read as
 * currencies.currencies by the organisation form and the repository).
 */
data class NetworkCurrencies(
  @SerializedName("currencies")
  val currencies: ArrayList<NetworkCurrencyObj>? = null,
)
