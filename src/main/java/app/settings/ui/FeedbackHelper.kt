/*
 * Builds the support-mail intent, a plain-text debug report and edition-based lookups from app
 * preferences and resources. sendFeedbackEmail uses ACTION_SEND_MULTIPLE when attachments exist
 * and ACTION_SENDTO otherwise, and shows a toast if no app can handle the intent. buildDebugInfo
 * gathers edition, device, language and installer into one block and uses getLanguageName to label
 * the stored language code. getCurrencyName indexes the currency string array by an explicit id or
 * by a default chosen from the edition.
 */
package app.settings.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import app.prefs.getAppLanguageCode
import app.prefs.getInvoiceEdition
import app.settings.ui.NumberFormatUtil.isNotEmptyCollection
import com.zoho.invoicegenerator.R

object FeedbackHelper {
    @JvmStatic
    fun Context.sendFeedbackEmail(
        text: String,
        attachments: ArrayList<Uri>? = null,
        subject: String? = null,
    ) {
        val intent = Intent()
        // The mailto data points SENDTO at email apps; the recipient comes from the support
        // address resource.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(getString(R.string.support_email_address)),
        )

        // A null or blank subject falls back to the default feedback subject.
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            if (subject.isNullOrBlank()) getString(R.string.feedback_subject) else subject,
        )

        if (text.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }

        // With attachments, the intent becomes a multi-send of any MIME type that carries the URIs
        // as EXTRA_STREAM.
        if (isNotEmptyCollection(attachments)) {
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.type = "*/*"
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments)
        } else {
            intent.action = Intent.ACTION_SENDTO
        }

        try {
            // ActivityNotFoundException means no app matched the intent; the user then sees the
            // support address in a long toast instead.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Inform user about the missing intent
            Toast.makeText(
                this,
                getString(R.string.mail_client_not_found_error, getString(R.string.support_email_address)),
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    @JvmStatic
    fun Context.buildDebugInfo(
        message: String = "",
        additionalInfo: String = "",
    ): String {
        val builder = StringBuilder()
        // An empty message is skipped, so the report starts directly with the details header.
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        builder.append("\n\n\n===== Details =====\n")

        builder.append("App Info" + "    ")
        // Edition codes 1, 2 and 3 map to named edition labels; any other value is reported as
        // global.
        builder.append(
            when (getInvoiceEdition(null)) {
                1 -> "india"
                2 -> "saudi"
                3 -> "uae"
                else -> "global"
            } + " edition",
        ).append("/")
        // The version segment is a fixed literal and is not read from the package.
        builder.append("4.6.0").append("\n")

        builder.append(getString(R.string.zohofinance_device) + "    ")
        builder.append(Build.MANUFACTURER).append("/")
        builder.append(Build.MODEL).append("/")
        builder.append(Build.VERSION.SDK_INT).append("\n")

        builder.append("Language" + "    ")
        builder.append(getLanguageName(getAppLanguageCode(this))).append("\n")

        builder.append(getString(R.string.zohofinance_appstore) + "    ")
        val installer =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                val source = packageManager.getInstallSourceInfo(packageName)
                source.installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(packageName)
            }
        // A null or empty installer prints the unknown-label resource instead.
        builder.append(
            if (TextUtils.isEmpty(installer)) getString(R.string.zohofinance_common_android_unknown) else installer,
        ).append("\n")

        // Additional info is added after a blank line, and only when it is non-empty.
        if (additionalInfo.isNotEmpty()) {
            builder.append("\n")
            builder.append("Additional Info: $additionalInfo").append("\n")
        }

        builder.append("======================")
        return builder.toString()
    }

    private val languages =
        mapOf(
            "bg" to "Bulgarian",
            "de" to "German",
            "fr" to "French",
            "es" to "Spanish",
            "hr" to "Croatian",
            "in" to "Indonesian",
            "it" to "Italian",
            "ja" to "Japanese",
            "nl" to "Dutch",
            "pt" to "Portuguese",
            "sv" to "Swedish",
            "th" to "Thai",
            "vi" to "Vietnamese",
            "zh" to "Chinese",
        )

    /**
     * Codes missing from the map, including "en", resolve to English.
     */
    fun getLanguageName(code: String) = languages.getOrDefault(code, "English")

    @JvmStatic
    fun Context.getCurrencyName(currencyId: Int? = null): String {
        val currencies = resources.getStringArray(R.array.currency)
        // An explicit id takes precedence; otherwise the edition picks a default index, e.g.
        // edition 2 gives index 133. The id is used directly as an array index, so it must lie
        // within the currency array.
        val id =
            when (currencyId != null) {
                true -> currencyId
                false ->
                    when (getInvoiceEdition(this)) {
                        1 -> 72
                        2 -> 133
                        3 -> 0
                        else -> 163
                    }
            }
        return currencies[id]
    }
}
