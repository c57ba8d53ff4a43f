package app.invoice.create

import android.content.Context
import android.content.SharedPreferences
import app.prefs.getUsageCount
import app.prefs.setUsageCount
import ui.animation.RatingConfig
import app.ui.base.BaseActivity
import app.settings.ui.RatingPromptHelper
import com.google.android.material.internal.showRatingDialogIfNeeded
import config.ConfigHolder

/**
 * Does nothing unless ConfigHolder.isConfigured. Otherwise it reads the usage counter and the opt-out flag
 * kept in "UserPrefs".
 */
class AppRatePromptEffect(private val context: Context) {
    fun run() {
        if (ConfigHolder.isConfigured) {
            val usageCount = getUsageCount(context)
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
            val dontShowAgain = sharedPreferences.getBoolean("app_rate_dont_show_again", false)

            // Prompt on every third count and restart the counter
            if (usageCount % 3 == 0) {
                // The counter resets before any prompt, whether or not one is shown. Because 0 % 3
                // is 0, a count of 0 also triggers this branch.
                setUsageCount(context, 1)
                if (!dontShowAgain) {
                    showRatingDialogIfNeeded(context)
                } else if (RatingPromptHelper.canShowRatingPrompt(context, 20)) {
                    RatingPromptHelper.showInAppReviewOnNewUi(context as BaseActivity)
                }
            }
        }
    }
}
