/*
 * Reads and writes the app's settings, all kept in one private SharedPreferences file named
 * "shared_preferences" that the Context.getPreferences extension opens. Getters fall back to a
 * per-key default when a key is absent, and most string getters turn a null result into a non-null
 * one with an elvis fallback. Setters open an editor, store values through putValue and call
 * apply, so each write is queued asynchronously rather than committed at once. Some values are
 * linked: the stored invoice edition picks the default currency position, and saveInvoiceDetails
 * overwrites the currency position and labels that the matching getters read.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.zoho.AppDelegate
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.activities.MainNavigationActivity
import app.model2.InvoiceSummary
import app.settings.ui.isNotBlankString

fun getCanShowNewGlitter(context: Context): Boolean {
    return context.getPreferences().getBoolean("can_show_new_glitter", true)
}

fun getAdditionalCount(context: Context): Int {
    return context.getPreferences().getInt("additional_count", 1)
}

/**
 * A stored currency_position always wins, and the edition only selects the default: edition 2 with
 * no saved value yields 133, and any edition outside 1 to 3 yields 163.
 */
fun getCurrencyPosition(context: Context): Int {
    // The default currency position depends on the invoice edition
    return context.getPreferences()
        .getInt("currency_position",
            when (getInvoiceEdition(context)) {
                1 -> 72
                2 -> 133
                3 -> 0
                else -> 163
            })
}

fun getDateFormat(context: Context) =
    context.getPreferences().getString("date_format", "") ?: ""

fun getDateFormatSeperator(context: Context) =
    context.getPreferences().getString("date_format_seperator", "") ?: ""

/**
 * A null context falls back to AppDelegate's application context, so callers without a Context
 * still get the stored edition, which defaults to 0.
 */
fun getInvoiceEdition(context: Context?): Int {
    val appContext = context ?: AppDelegate.InstanceHolder.instance.applicationContext
    return appContext.getPreferences().getInt("invoice_edition", 0)
}

fun getGlobalTaxLabel(context: Context) =
    context.getPreferences().getString("global_tax_label", "") ?: ""

fun getInvoiceGeneratedNumber(context: Context) =
    context.getPreferences().getInt("invoice_generated_number", 0)

/**
 * Kept as a string so leading zeros survive; "0001" is also returned if the stored string is null.
 */
fun getNextTransactionNumber(context: Context): String =
    context.getPreferences().getString("next_transaction_number", "0001") ?: "0001"

/**
 * The key depends on sign-in state: while IAMOAuth2SDK reports a signed-in user the post-signup
 * code is read, otherwise the code that setAppLanguageCode writes.
 */
fun getAppLanguageCode(context: Context) =
    context.getPreferences().getString(
        if (IAMOAuth2SDK.getInstance(context).isUserSignedIn()) "post_signup_language_code" else "app_language_code", "") ?: ""

/**
 * Stored formats carry a bracketed sample after the pattern, and only the text before '[' is
 * returned, trimmed, so the default yields "MMM dd, yyyy".
 */
fun getDateFormatPattern(context: Context): String {
    val dateFormat =
        context.getPreferences().getString("date_format", "MMM dd, yyyy [Mar 12, 2022]")
    // When isNotBlankString fails on the stored value, the plain pattern is returned without any
    // bracket parsing.
    return if (dateFormat.isNotBlankString()) {
        val size = dateFormat!!.indexOf('[')
        // Trimming drops the space before the bracket: the default has '[' at index 13, so
        // substring(0, 13) is "MMM dd, yyyy " and trim removes the final space.
        dateFormat.substring(0, size).trim { it <= ' ' }
    } else {
        "MMM dd, yyyy"
    }
}

/**
 * The getters and setters here all go through this one file in private mode, so they share the
 * same keys.
 */
fun Context.getPreferences(): SharedPreferences =
    getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)

fun getSubTotalLabel(context: Context) =
    context.getPreferences().getString("sub_total_label", "") ?: ""

fun getTotalLabel(context: Context) =
    context.getPreferences().getString("total_label", "") ?: ""

/**
 * The default prefix is "INV-", but a stored null becomes an empty string rather than that
 * default.
 */
fun getTransactionNumberPrefix(context: Context) =
    context.getPreferences().getString("transaction_number_prefix", "INV-") ?: ""

fun getUsageCount(context: Context): Int {
    return context.getPreferences().getInt("usage_count", 1)
}

/**
 * A null value means increment: the stored count plus one, so with nothing stored the default 1
 * becomes 2, and a stored 3 becomes 4.
 */
fun setUsageCount(context: Context, value: Int?) {
    context.getPreferences().edit().apply {
        putValue("usage_count", value ?: (getUsageCount(context) + 1))
        apply()
    }
}

fun markInstallReferrerTracked(activity: MainNavigationActivity) {
    activity.getPreferences().edit().apply {
        putValue("is_install_referrer_tracked", true)
        apply()
    }
}

fun isAutoGenerateTransactionNumber(context: Context): Boolean =
    context.getPreferences().getBoolean("is_auto_generative_transaction_number", false)

fun getIsOnBoardingScreenShown(context: Context): Boolean =
    context.getPreferences().getBoolean("is_on_boarding_screen_shown", false)

fun setInvoiceEdition(context: Context, value: Int) {
    context.getPreferences().edit().apply {
        putValue("invoice_edition", value)
        apply()
    }
}

/**
 * Only IN, SA and AE pick edition 1, 2 or 3, and each marks just its own dialog as shown; any
 * other code picks edition 0 and marks all three dialogs as shown.
 */
fun setInvoiceEditionForCountry(context: Context, countryCode: String) {
    context.getPreferences().edit().apply {
        when (countryCode) {
            "IN" -> {
                putValue("is_indian_edition_dialog_shown", true)
                // setInvoiceEdition opens and applies its own editor, so the edition is saved
                // separately from the flag, which waits for the outer apply below.
                setInvoiceEdition(context, 1)
            }
            "SA" -> {
                putValue("is_sa_edition_dialog_shown", true)
                setInvoiceEdition(context, 2)
            }
            "AE" -> {
                putValue("is_ae_edition_dialog_shown", true)
                setInvoiceEdition(context, 3)
            }
            else -> {
                setInvoiceEdition(context, 0)
                putValue("is_indian_edition_dialog_shown", true)
                putValue("is_sa_edition_dialog_shown", true)
                putValue("is_ae_edition_dialog_shown", true)
            }
        }
        apply()
    }
}

/**
 * A null prefix leaves the stored prefix as it was; only the number is always written.
 */
fun setNextTransactionNumber(
    context: Context,
    nextNumber: String,
    transactionNumberPrefix: String?
) {
    context.getPreferences().edit().apply {
        putValue("next_transaction_number", nextNumber)
        if (transactionNumberPrefix != null) {
            putValue("transaction_number_prefix", transactionNumberPrefix)
        }
        apply()
    }
}

/**
 * Writes only app_language_code, so after sign-in getAppLanguageCode reads a different key that
 * this call does not change.
 */
fun setAppLanguageCode(context: Context, langCode: String) {
    context.getPreferences().edit().apply {
        putValue("app_language_code", langCode)
        apply()
    }
}

fun getShouldShowNewUiPrompt(context: Context): Boolean =
    context.getPreferences().getBoolean("should_show_new_ui_prompt", true)

/**
 * Copies buyer, seller, notes, terms and layout fields into flat keys in one editor, so they are
 * applied together.
 */
fun saveInvoiceDetails(context: Context, invoiceDetailSummary: InvoiceSummary) {
    context.getPreferences().edit().apply {
        putValue("client_company_name", invoiceDetailSummary.buyerDetails.name)
        putValue("client_address", invoiceDetailSummary.buyerDetails.address)
        putValue("client_city", invoiceDetailSummary.buyerDetails.city)
        putValue("client_state", invoiceDetailSummary.buyerDetails.state)
        putValue("client_country", invoiceDetailSummary.buyerDetails.country)
        putValue("client_zip", invoiceDetailSummary.buyerDetails.zip)
        putValue("client_place_of_supply", invoiceDetailSummary.buyerDetails.placeOfSupply)
        putValue("client_gstin_number", invoiceDetailSummary.buyerDetails.gstinNumber)

        putValue("org_user_name", invoiceDetailSummary.sellerDetails.userName)
        putValue("org_name", invoiceDetailSummary.sellerDetails.name)
        putValue("org_address", invoiceDetailSummary.sellerDetails.address)
        putValue("org_city", invoiceDetailSummary.sellerDetails.city)
        putValue("org_state", invoiceDetailSummary.sellerDetails.state)
        putValue("org_country", invoiceDetailSummary.sellerDetails.country)
        putValue("org_zip", invoiceDetailSummary.sellerDetails.zip)
        putValue("org_gstin_number", invoiceDetailSummary.sellerDetails.gstinNumber)

        putValue("notes", invoiceDetailSummary.notes)
        putValue("terms", invoiceDetailSummary.terms)

        // These are the keys that getCurrencyPosition, getGlobalTaxLabel, getTotalLabel and
        // getSubTotalLabel read, so saving an invoice changes their results, including replacing
        // the edition-based currency default.
        putValue("currency_position", invoiceDetailSummary.currencyPosition)
        putValue("global_tax_label", invoiceDetailSummary.globalTaxLabel)
        putValue("total_label", invoiceDetailSummary.totalLabel)
        putValue("sub_total_label", invoiceDetailSummary.subtotalLabel)

        apply()
    }
}

// Missing from the first commit: the what's-new dialog marks itself as seen.
fun setWhatsNewShown(context: Context) {
    // Only ever sets the flag to true; nothing here resets it.
    context.getPreferences().edit().apply {
        putValue("is_whats_new_shown", true)
        apply()
    }
}
