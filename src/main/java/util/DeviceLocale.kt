package util

import java.util.Locale

/** The device's region, as its default locale gives it. */
object DeviceLocale {
    /** The ISO country code in capitals ("IN", "AE" ...), or "" when the locale names none. */
    fun getCountryCode(): String = Locale.getDefault().country
}
