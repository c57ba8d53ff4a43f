/*
 * Gson model for organisation lookup data: time zones, countries, currencies and a string-keyed
 * map of NetworkCountrySettings. Equality and hashing delegate to each collection's own equals and
 * hashCode, so two instances match when every non-null list and map holds equal elements in the
 * way those element types define equality.
 */
package network

import be.CountryObj
import be.TimeZoneObj
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap

class NetworkOrgSettingsObj {
  @SerializedName("timezones")
  val timeZones: List<TimeZoneObj>? = null

  @SerializedName("countries")
  val countries: ArrayList<CountryObj>? = null

  @SerializedName("currencies")
  val currencies: NetworkCurrencies? = null

  /**
   * Declared as a concrete HashMap, so Gson builds that type; the private setter keeps outside
   * code from replacing it.
   */
  @SerializedName("countries_vs_version")
  var countrySettings: HashMap<String, NetworkCountrySettings>? = null
    private set

  override fun toString(): String {
    return ("NetworkOrgSettingsObj(timeZones=" + timeZones
      + ", countries=" + countries
      + ", currencies=" + currencies
      + ", countrySettings=" + countrySettings
      + ")")
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkOrgSettingsObj) return false
    if (timeZones != other.timeZones) return false
    if (countries != other.countries) return false
    if (currencies != other.currencies) return false
    // Map equality ignores entry order and compares values through NetworkCountrySettings.equals.
    if (countrySettings != other.countrySettings) return false
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = result * 31 + (timeZones?.hashCode() ?: 0)
    result = result * 31 + (countries?.hashCode() ?: 0)
    result = result * 31 + (currencies?.hashCode() ?: 0)
    result = result * 31 + (countrySettings?.hashCode() ?: 0)
    return result
  }
}
