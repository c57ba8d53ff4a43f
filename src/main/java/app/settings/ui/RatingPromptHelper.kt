/*
 * Two independent calls around the rating screen: canShowRatingPrompt only asks RatingConfig
 * whether the given days have passed, and showInAppReviewOnNewUi opens the screen without checking
 * that itself, so callers test first.
 */
package app.settings.ui

import android.content.Context
import app.ui.base.BaseActivity
import com.zoho.activities.InvGenRatingActivity
import ui.animation.RatingConfig

/**
 * The rating prompt for users who have already rated or declined: it waits the given days since the
 * rating dialog was last shown, then opens the app's rating screen (the Play in-app review library
 * is not among the app's libraries).
 */
object RatingPromptHelper {
    fun canShowRatingPrompt(context: Context, days: Int): Boolean = RatingConfig.isDaysPassed(context, days)

    fun showInAppReviewOnNewUi(activity: BaseActivity) =
        RatingConfig.openRating(activity, InvGenRatingActivity::class.java)
}
