/*
 * Turns a boolean state flag into a one-shot launch of the rating screen, with an analytics event
 * logged just before it.
 */
package utils

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.settings.ui.AppticsHelper
import com.zoho.activities.InvGenRatingActivity
import ui.animation.RatingConfig

/** Settings' "Rate us": opens the app's rating screen once the flag is set, then clears it. */
object RateUsDialog {
    @Composable
    fun show(navController: NavController, showDialog: MutableState<Boolean>, source: String) {
        // Outside an Activity context nothing is composed, and the flag stays set.
        val activity = LocalContext.current as? Activity ?: return
        LaunchedEffect(showDialog.value) {
            if (showDialog.value) {
                // The flag is cleared first. The effect then restarts on the new value false and
                // does nothing, so each true opens the screen once.
                showDialog.value = false
                AppticsHelper.logAnalyticsEvent("rate_us_click", "Settings", mapOf("source" to source))
                RatingConfig.openRating(activity, InvGenRatingActivity::class.java)
            }
        }
    }
}
