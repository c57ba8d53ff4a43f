package app.model.common

import be.TimeZoneObj
import com.google.gson.annotations.SerializedName

/** The meta API's time zones. */
data class NetworkTimeZoneList(@SerializedName("timezones") val timeZones: ArrayList<TimeZoneObj>? = null)
