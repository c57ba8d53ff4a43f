/*
 * Applies the stored app language to a context's resources and to the JVM default locale, and
 * seeds that stored language from the device language on first run. trackLanguage saves the device
 * language code to preferences on every call. It picks an app language and logs a Settings event
 * only when onboarding has not been shown and both the stored language and the region code are
 * blank.
 */
package app.settings.ui

import android.content.Context
import android.text.TextUtils
import app.prefs.getAppLanguageCode
import app.prefs.getIsOnBoardingScreenShown
import app.prefs.getPreferences
import app.prefs.putValue
import app.prefs.setAppLanguageCode
import com.zoho.AppDelegate
import com.zoho.invoicegenerator.R
import java.util.Locale

object LocaleUtils {

    fun applyLocale(context: Context) {
        var lang = getAppLanguageCode(context)
        // An empty stored code falls back to English.
        if (TextUtils.isEmpty(lang)) {
            lang = "en"
        }
        // Maps stored codes to a Locale: id becomes in, and ar_eg, en_ca and en_gb all load plain
        // English resources. pt_br keeps the Brazil region, and any other code is used as the
        // language as it is.
        val locale = when (lang) {
            "id" -> Locale("in")
            "ar_eg", "en_ca", "en_gb" -> Locale("en")
            "pt_br" -> Locale("pt", "BR")
            else -> Locale(lang)
        }
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        // Setting the JVM default too also affects formatters built with Locale.getDefault(), such
        // as the DateUtils parsers.
        Locale.setDefault(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    fun trackLanguage(context: AppDelegate) {
        val locale: Locale = Locale.getDefault()
        val deviceLangCode = locale.language
        logDebug("Device Language -> $deviceLangCode")
        if (!TextUtils.isEmpty(deviceLangCode)) {
            val appLangCode = getAppLanguageCode(context)
            val regionCode: String = RegionUtils.getRegionCode()
            val editor = context.getPreferences().edit()
            editor.putValue("device_lang_code", deviceLangCode!!)
            editor.apply()

            if (!getIsOnBoardingScreenShown(context) && appLangCode.isBlank() && regionCode.isBlank()) {
                val languageCodes = context.resources.getStringArray(R.array.language_codes)
                // Only device codes listed in the language_codes array are adopted. Any other
                // device language stores en without an event.
                if (languageCodes.contains(deviceLangCode)) {
                    if (!TextUtils.isEmpty(deviceLangCode)) {
                        // Listed codes that have no branch below are reported as
                        // English_Language_Changed but are still stored as their own code.
                        val languageEvent: String = when (deviceLangCode) {
                            "de" -> "German_Language_Changed"
                            "es" -> "Spanish_Language_Changed"
                            "in" -> "Indonesian_Language_Changed"
                            "ja" -> "Japanese_Language_Changed"
                            "fr" -> "French_Language_Changed"
                            "nl" -> "Dutch_Language_Changed"
                            "pt" -> "Portuguese_Language_Changed"
                            "th" -> "Thai_Language_Changed"
                            "it" -> "Italian_Language_Changed"
                            "zh" -> "Chinese_Language_Changed"
                            "vi" -> "Vietnamese_Language_Changed"
                            "hr" -> "Croatian_Language_Changed"
                            "bg" -> "Bulgarian_Language_Changed"
                            "sv" -> "Swedish_Language_Changed"
                            else -> "English_Language_Changed"
                        }

                        AppticsHelper.logAnalyticsEvent(
                            languageEvent,
                            "Settings",
                            null
                        )
                    }
                    setAppLanguageCode(context, deviceLangCode)
                } else {
                    setAppLanguageCode(context, "en")
                }
            }
        }
    }
}
