package util

import android.content.res.Resources

/** The device's region, as the system's locale gives it (the app's own language setting keeps no region). */
object DeviceLocale {
    /** The ISO country code in capitals ("IN", "AE" ...), or "" when the locale names none. */
    fun getCountryCode(): String = Resources.getSystem().configuration.locales[0].country
}
