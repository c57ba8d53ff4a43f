/*
 * Turns a tapped settings row title into an action by comparing it with localized strings:
 * navigating, opening the rating flow, sharing the app or asking to confirm logout.
 */
package app.settings2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.navigation.Screen
import app.settings.ui.AppticsHelper
import app.settings.ui.StoreLinks
import app.ui.base.BaseActivity
import com.zoho.activities.InvGenRatingActivity
import ui.animation.RatingConfig
import com.zoho.invoicegenerator.R

class SettingsMenuClickHandler(
    private val context: Context,
    private val navController: NavController,
    private val showLogoutDialog: MutableState<Boolean>
) : (String) -> Unit {

    /**
     * Titles are matched by text, so a renamed string resource silently stops its branch from
     * firing; each branch returns after its single action.
     */
    override fun invoke(title: String) {
        if (title == context.getString(R.string.safety_privacy)) {
            navController.navigate(Screen.SafetyAndPrivacyScreen.instance.route, null)
            return
        }
        if (title == context.getString(R.string.rate_us)) {
            // The context must be a BaseActivity here, otherwise the cast throws.
            RatingConfig.openRating(context as BaseActivity, InvGenRatingActivity::class.java)
            AppticsHelper.logAnalyticsEvent("rate_us", "settings_screen_i_lite", null)
            return
        }
        if (title == context.getString(R.string.tell_about_us)) {
            with(StoreLinks) { context.shareApp() }
            AppticsHelper.logAnalyticsEvent("share_about_us", "settings_screen_i_lite", null)
            return
        }
        // Any title other than logout ends here: only the other apps entry navigates, and unknown
        // titles do nothing.
        if (title != context.getString(R.string.logout)) {
            if (title == context.getString(R.string.other_zoho_apps)) {
                navController.navigate(Screen.OtherFinanceAppsScreen.instance.route, null)
            }
            return
        }
        // Logout is not done yet; this flag shows the confirmation dialog that SettingsScreen
        // wires to the actual sign-out.
        showLogoutDialog.value = true
        AppticsHelper.logAnalyticsEvent("logout", "settings_screen_i_lite", null)
    }
}
