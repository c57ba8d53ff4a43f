/*
 * Handles the guest settings screen's taps and header. SettingsItemClickAction compares the tapped
 * row's title with localised strings and then raises a dialog flag in a MutableState the screen
 * watches, navigates to a setup route, or shares the app; every tap is then logged.
 * SettingsNavigationAction hands the back arrow to handleBack. SettingsSwitchHeader shows the
 * current edition and, behind a stored flag, the business card.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.navigation.SetupRoutes
import app.prefs.getInvoiceEdition
import app.prefs.getPreferences
import app.settings.ui.AppticsHelper
import app.settings.ui.StoreLinks.shareApp
import app.transaction.businessDetails
import app.transaction.name
import app.transaction.subtitle
import app.ui.components.BusinessSummaryCard
import app.invoice.ui2.StyledText
import components.AppIcon
import components.horizontalSpace
import com.zoho.invoicegenerator.R
import ui.transaction.TransactionViewModel

/*
 * The guest settings screen's actions and pieces that its file names and the tree lacks.
 */

internal fun getPreferences(context: Context) = context.getPreferences()

/** A settings row's tap, told apart by the row's title. */
class SettingsItemClickAction(
    private val context: Context,
    private val showEditionDialog: MutableState<Boolean>,
    private val showLanguageDialog: MutableState<Boolean>,
    private val backStack: NavController,
    private val showRateDialog: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(title: String) {
        // Titles are matched against getString in the current locale, so the row must pass the
        // same resource text. If two resources read alike, the first branch wins. An unknown title
        // does nothing but is still logged.
        when (title) {
            context.getString(R.string.settings_switch_edition) -> showEditionDialog.value = true
            context.getString(R.string.language) -> showLanguageDialog.value = true
            context.getString(R.string.safety_privacy) -> backStack.navigate(SetupRoutes.SafetyPrivacy.route)
            context.getString(R.string.rate_us) -> showRateDialog.value = true
            context.getString(R.string.more_features) -> backStack.navigate(SetupRoutes.PromotionPage.route)
            context.getString(R.string.tell_about_us) -> context.shareApp()
            context.getString(R.string.zoho_apps_title) -> backStack.navigate(SetupRoutes.Apps.route)
        }
        // The logged item is the localised title, so the same row reports different values in
        // different languages.
        AppticsHelper.logAnalyticsEvent("settings_item_click", "Settings", mapOf("item" to title))
    }
}

/** The top bar's back arrow: leaves settings as the system back does. */
class SettingsNavigationAction(private val context: Context, private val backStack: NavController) : () -> Unit {
    override fun invoke() = handleBack(context, backStack)
}

/**
 * The header card of the settings list: the edition that the invoices follow; once the business
 * details stand in settings, the business too, which opens them (the Profile route).
 */
@Composable
fun SettingsSwitchHeader(transactionViewModel: TransactionViewModel, backStack: NavController) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val editions = stringArrayResource(R.array.edition)
    Row(Modifier.padding(dimensionResource(R.dimen.common_layout_padding)), verticalAlignment = Alignment.CenterVertically) {
        AppIcon(id = R.drawable.ic_edition_icon)
        horizontalSpace()
        // coerceIn clamps the stored edition into the array: with three editions, 5 shows the
        // third and -1 shows the first. It throws if the array is empty.
        StyledText(stringResource(R.string.app_name) + " - " + editions[getInvoiceEdition(context).coerceIn(editions.indices)])
    }
    // The flag is read from preferences on each composition of the header; when it is false, only
    // the edition row shows.
    if (context.getPreferences().getBoolean("is_business_details_moved_to_settings", false)) {
        val business = transactionViewModel.getTransactionState().businessDetails.value
        // Tapping anywhere on the summary card opens the Profile route.
        Column(Modifier.clickable { backStack.navigate(SetupRoutes.Profile.route) }) { BusinessSummaryCard(business.name, business.subtitle) }
    }
}

/** The attachment button of the contact form, with the number of files picked. */
@Composable
fun AttachmentIcon(count: Int, onClick: () -> Unit) {
    Row(Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // The count is drawn only when it is above zero, so with no picks the button shows just
        // the icon.
        if (count > 0) Text(count.toString())
        AppIcon(id = R.drawable.ic_add_icon)
    }
}
