package app.model.settings

import be.CountryObj
import com.google.gson.annotations.SerializedName

/** The meta API's countries. */
data class NetworkCountryList(@SerializedName("countries") val countries: ArrayList<CountryObj>? = null)
