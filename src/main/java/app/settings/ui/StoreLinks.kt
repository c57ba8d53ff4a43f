/*
 * Builds app-store and share intents, maps promotion app names to analytics labels, and decides
 * how a promotion is shown. getStoreIntent uses one fixed campaign link for a single package name
 * and otherwise joins getStoreUrlPrefix, the package name and a referrer parameter. The two log
 * methods turn a display name into an event label and report it through AppticsHelper under the
 * "Promotions" group. PromotionContent shows a dialog on tablets, while on phones it navigates
 * once to the promotion route and then clears the flag.
 */
package app.settings.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.promotion2.PromotionDialog
import com.zoho.invoicegenerator.R
import app.navigation.SetupRoutes as AppRoutes

object StoreLinks {
    fun Context.getStoreIntent(packageName: String): Intent {
        return if (packageName == "com.zoho.solopreneur") {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.zoho.solopreneur&utm_campaign=cross-p-zfin&utm_medium=inapp&utm_source=zinvoicegen_and&utm_id=1"),
            )
        } else {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    getStoreUrlPrefix() + packageName + "&referrer=utm_source%3Dinvoice_generator_android",
                ),
            )
        }
    }

    // Store link prefix for the app store that installed this app
    fun Context.getStoreUrlPrefix(): String {
        // This uses the same version-split installer lookup as FeedbackHelper.buildDebugInfo.
        val installer =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                val source = packageManager.getInstallSourceInfo(packageName)
                source.installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(packageName)
            }
        return when (installer) {
            "com.amazon.venezia" -> {
                "amzn://apps/android?p="
            }

            "com.android.vending" -> {
                "http://play.google.com/store/apps/details?id="
            }

            "com.sec.android.app.samsungapps", "com.sec.knox.containeragent" -> {
                "samsungapps://ProductDetail/"
            }

            "com.huawei.appmarket" -> {
                "appmarket://details?id="
            }

            else -> {
                "market://details?id="
            }
        }
    }

    fun Context.shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(R.string.share_subject),
        )

        // The fixed store link is appended straight after the localized text, with no separator
        // added here.
        val shareText =
            getString(R.string.twitter_text) + "https://play.google.com/store/apps/details?id=com.zoho.invoicegenerator"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        // Wrapping the intent in createChooser shows the app picker on every share.
        startActivity(
            Intent.createChooser(
                shareIntent,
                resources.getString(R.string.share_using),
            ),
        )
    }

    fun logPromotionListEvent(appName: String) {
        // Unlisted names produce an empty label, which is still passed to logAnalyticsEvent.
        val eventLabel =
            when (appName) {
                "Zoho Invoice" -> "Try_Invoice_From_Apps_List"
                "Zoho Expense" -> "Try_Expense_From_Apps_List"
                "Zoho Books" -> "Try_Books_From_Apps_List"
                "Zoho Inventory" -> "Try_Inventory_From_Apps_List"
                "Zoho Daybook" -> "Try_Daybook_From_Apps_List"
                "Solo" -> "Try_Solo_From_Apps_List"
                "Zoho Billing" -> "Try_Billing_From_Apps_List"
                "Free Purchase Order Generator" -> "Try_PO_Generator_From_Apps_List"
                "Free Invoice Generator" -> "Try_Invoice_Generator_From_Apps_List"
                "Free Estimate Generator" -> "Try_Estimate_Generator_From_Apps_List"
                "Inventory Stock Tracker" -> "Try_Inventory_Stock_Tracker_From_Apps_List"
                else -> ""
            }
        AppticsHelper.logAnalyticsEvent(eventLabel, "Promotions", null)
    }

    fun logPromotionOpenEvent(appName: String) {
        val eventLabel =
            when (appName) {
                "Zoho Invoice" -> "Open_Invoice"
                "Zoho Expense" -> "Open_Expense"
                "Zoho Books" -> "Open_Books"
                "Zoho Inventory" -> "Open_Inventory"
                "Zoho Daybook" -> "Open_Daybook"
                "Solo" -> "Open_Solo"
                "Zoho Billing" -> "Open_Billing"
                "Free Purchase Order Generator" -> "Open_PO_Generator"
                "Free Invoice Generator" -> "Open_Invoice_Generator"
                "Free Estimate Generator" -> "Open_Estimate_Generator"
                "Inventory Stock Tracker" -> "Open_Inventory_Stock_Tracker"
                else -> ""
            }

        AppticsHelper.logAnalyticsEvent(eventLabel, "Promotions", null)
    }

    @Composable
    fun PromotionContent(
        navHostController: NavController,
        showPromotionScreen: MutableState<Boolean>,
        promotionSource: String,
    ) {
        val context = LocalContext.current
        // isTablet is a boolean resource, so the branch follows the device's resource qualifiers.
        val isTablet = context.resources.getBoolean(R.bool.isTablet)
        if (isTablet) {
            // On tablets the state is handed to PromotionDialog and is not reset here.
            PromotionDialog(showPromotionScreen, promotionSource)
        } else {
            // Resetting the flag right after navigate keeps later recompositions from pushing the
            // route again.
            if (showPromotionScreen.value) {
                navHostController.navigate(AppRoutes.PromotionPage.route, null)
                showPromotionScreen.value = false
            }
        }
    }
}
