package be

import com.google.gson.annotations.SerializedName

/**
 * One entry of the meta settings' "timezones", stored as TimeZoneEntity.
 */
data class TimeZoneObj(
    @SerializedName("id") val id: String = "",
    @SerializedName("text") val text: String = ""
)
