/*
 * Gson model for one currency entry, mapping snake_case JSON keys onto three properties whose
 * private setters leave Gson's reflection as the only writer outside the class; equals and
 * hashCode compare all three by value.
 */
package network

import com.google.gson.annotations.SerializedName

class NetworkCurrencyObj {
  @SerializedName("currency_id")
  var currencyId: String? = null
    private set

  @SerializedName("currency_code")
  var currencyCode: String? = null
    private set

  @SerializedName("currency_name")
  var currencyName: String? = null
    private set

  override fun toString(): String {
    return ("NetworkCurrencyObj(currency_id=" + currencyId
      + ", currency_code=" + currencyCode
      + ", currency_name=" + currencyName
      + ")")
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkCurrencyObj) return false
    if (currencyId != other.currencyId) return false
    if (currencyCode != other.currencyCode) return false
    if (currencyName != other.currencyName) return false
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    // Same 31-multiplier fold over the fields equals checks, with null counting as 0.
    result = result * 31 + (currencyId?.hashCode() ?: 0)
    result = result * 31 + (currencyCode?.hashCode() ?: 0)
    result = result * 31 + (currencyName?.hashCode() ?: 0)
    return result
  }
}
