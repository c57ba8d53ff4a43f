/*
 * Gson target for one country's settings: Gson fills the fields by reflection from the snake_case
 * keys in @SerializedName, so the Kotlin null defaults remain when a key is absent. Equality and
 * hashing are value-based over all five fields, including the private timeZone.
 */
package network

import com.google.gson.annotations.SerializedName

class NetworkCountrySettings {
  @SerializedName("time_zone_formatted")
  val timeZoneFormatted: String? = null

  /**
   * Private, so only toString, equals and hashCode in this class read it.
   */
  @SerializedName("time_zone")
  private val timeZone: String? = null

  @SerializedName("currency_code")
  val currencyCode: String? = null

  @SerializedName("country")
  val country: String? = null

  @SerializedName("version")
  val version: String? = null

  override fun toString(): String {
    return ("NetworkCountrySettings(time_zone_formatted=" + timeZoneFormatted
      + ", time_zone=" + timeZone
      + ", currency=" + currencyCode
      + ", country=" + country
      + ", version=" + version
      + ")")
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkCountrySettings) return false
    if (timeZoneFormatted != other.timeZoneFormatted) return false
    if (timeZone != other.timeZone) return false
    if (currencyCode != other.currencyCode) return false
    if (country != other.country) return false
    if (version != other.version) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds the fields in equals' order with multiplier 31, with a null field adding 0, so
    // instances that are equal always hash alike.
    var result = 0
    result = result * 31 + (timeZoneFormatted?.hashCode() ?: 0)
    result = result * 31 + (timeZone?.hashCode() ?: 0)
    result = result * 31 + (currencyCode?.hashCode() ?: 0)
    result = result * 31 + (country?.hashCode() ?: 0)
    result = result * 31 + (version?.hashCode() ?: 0)
    return result
  }
}
