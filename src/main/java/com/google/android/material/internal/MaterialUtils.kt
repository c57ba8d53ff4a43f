/*
 * Decides whether to show a rating dialog, gated on the emotion from the user's last rating, and
 * checks whether the device maker is LG or Samsung. When the dialog is allowed, it first records
 * the show time in UserPrefs and then schedules RatingTimerTask to run after a delay.
 */
package com.google.android.material.internal

import android.content.Context
import android.os.Build
import app.settings.ui.RatingTimerTask
import app.ui.base.BaseActivity
import ui.animation.RatingConfig
import java.util.Locale
import java.util.Timer

fun showRatingDialogIfNeeded(context: Context) {
    val sRating = RatingConfig.getPreferences(context)
    // A missing or null value counts as "Good", which allows the dialog straight away.
    val lastRateEmo = sRating.getString("last_rated_emotion", "Good") ?: "Good"
    val allowRateDailog = when (lastRateEmo) {
        "Bad" -> {
            val badDays = RatingConfig.badDays
            RatingConfig.isDaysPassed(context, badDays)
        }
        "Okay" -> {
            val okayDays = RatingConfig.okayDays
            RatingConfig.isDaysPassed(context, okayDays)
        }
        "Good" -> true
        else -> true
    }

    if (allowRateDailog) {

        // Callers must pass a BaseActivity, or this cast throws ClassCastException.
        val activity = context as BaseActivity

        val prefs = activity.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
        val edit = prefs.edit()
        val currentTime = System.currentTimeMillis()
        edit.putLong("rating_dialog_shown_time", currentTime)
        edit.apply()

        // The Timer runs RatingTimerTask once, 500 ms after scheduling.
        Timer().schedule(RatingTimerTask(activity), 500)

    }
}

fun isLgeOrSamsung(): Boolean {
    // Lowercasing with Locale.ENGLISH keeps the match independent of the device locale's case
    // rules.
    return Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "lge" || Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "samsung"
}
