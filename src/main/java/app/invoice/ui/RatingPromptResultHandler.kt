/*
 * Runs when a launched activity returns and ignores the result itself. It uses a stored usage
 * count to decide whether to ask for a rating or show the promotion screen. The branches are tried
 * in order, the first match wins, and each one writes the count back through setUsageCount.
 */
package app.invoice.ui

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import app.prefs.getAdditionalCount
import app.prefs.getPreferences
import app.prefs.getUsageCount
import app.prefs.putValue
import app.prefs.setUsageCount
import app.settings.ui.RatingPromptHelper
import app.settings.ui.RatingTimerTask as ReviewTimerTask
import app.ui.base.BaseActivity
import com.google.android.material.internal.showRatingDialogIfNeeded
import java.util.Timer

internal class RatingPromptResultHandler(
    private val mContext: Context,
    private val canShowPromotionScreen: MutableState<Boolean>,
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        val usageLastShown = mContext.getUsageCount()
        val invokedToRateApp =
            mContext.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
                .getBoolean("app_rate_dont_show_again", false)
        val mAskReviewOnNewUi =
            mContext.getPreferences().getBoolean("should_ask_new_ui_review", false)
        // A pending new-UI review flag takes priority over every count rule. The flag is removed,
        // a review timer task runs 500 ms later, and the count is set to 1. mContext must be a
        // BaseActivity here, or the cast throws.
        if (mAskReviewOnNewUi) {
            val sharedPrefs =
                (mContext as BaseActivity).getSharedPreferences(
                    "shared_preferences",
                    Context.MODE_PRIVATE,
                )
            val editor = sharedPrefs.edit()
            editor.remove("should_ask_new_ui_review")
            editor.apply()
            Timer().schedule(ReviewTimerTask(mContext as BaseActivity), 500)
            mContext.setUsageCount(1)
        } else if (usageLastShown == 3 && !invokedToRateApp) {
            mContext.setUsageCount(null)
            showRatingDialogIfNeeded(mContext)
        } else if (usageLastShown == 6 && !mContext.getPreferences().getBoolean("viewed_invoice_app", false)) {
            mContext.setUsageCount(1)
            canShowPromotionScreen.value = true
        } else if (usageLastShown == mContext.getAdditionalCount() * 10) {
            mContext.setUsageCount(1)
            mContext.getPreferences().edit {
                putValue("additional_count", mContext.getAdditionalCount() + 1)
            }
            canShowPromotionScreen.value = true
        } else if (usageLastShown % 3 == 0) {
            mContext.setUsageCount(null)
            if (!invokedToRateApp) {
                showRatingDialogIfNeeded(mContext)
            } else if (RatingPromptHelper.canShowRatingPrompt(mContext, 20)) {
                RatingPromptHelper.showInAppReviewOnNewUi(mContext as BaseActivity)
            }
        } else {
            mContext.setUsageCount(null)
        }
    }
}
