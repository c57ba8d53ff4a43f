package com.zoho.activities

import android.graphics.Typeface
import android.os.Bundle

import com.zoho.AppDelegate
import com.zoho.invoicegenerator.R

import app.settings.ui.AppticsHelper
import app.settings.ui.FeedbackHelper
import app.settings.ui.LocaleUtils
import app.settings.ui.RoomSuspendHelper

import app.ui.base.CrashReporter

import ui.animation.RatingBaseActivity

class InvGenRatingActivity: RatingBaseActivity(), RatingBaseActivity.RatingListener {

    override fun getSemiBoldTypeface(): Typeface {
        // The shared static field holds the font, so the asset is loaded once per process. The
        // application context keeps it independent of this activity.
        if (RoomSuspendHelper.semiBoldTypeface == null) {
            RoomSuspendHelper.semiBoldTypeface = Typeface.createFromAsset(AppDelegate.getInstance().applicationContext.assets, "fonts/Inter-SemiBold.ttf")
        }
        return RoomSuspendHelper.semiBoldTypeface!!
    }

    override fun getAppName(): String {
        return getString(R.string.app_name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The context and locale are set before super.onCreate so the base class builds its views
        // with them.
        currentActivity = this
        LocaleUtils.applyLocale(this)
        super.onCreate(savedInstanceState)
    }

    override fun getMediumTypeface(): Typeface {
        if (RoomSuspendHelper.mediumTypeface == null) {
            RoomSuspendHelper.mediumTypeface = Typeface.createFromAsset(AppDelegate.getInstance().applicationContext.assets, "fonts/Inter-Medium.ttf")
        }
        return RoomSuspendHelper.mediumTypeface!!
    }

    override fun trackRating(ratingEvent: Int, extraInfo: HashMap<String, String>?) {
        // Codes 10 and any unlisted value fall through to rate_okay_send_feedback.
        AppticsHelper.logAnalyticsEvent(when (ratingEvent) {
            1 -> "rate_good"
            2 -> "rate_bad"
            3 -> "rate_okay"
            5 -> "rate_dont_ask"
            6 -> "rate_not_now"
            7 -> "rate_us"
            8 -> "rate_good_send_feedback"
            9 -> "rate_bad_send_feedback"
            4 -> "rate_close"
            11 -> "in_app_rating_shown"
            12 -> "in_app_rating_error"
            else -> "rate_okay_send_feedback"
        }, "App_Rating", null)
    }

    override fun reportException(ex: Exception) {
        // Exceptions are recorded only when the permission flag is set.
        if (AppDelegate.getInstance().isPermissionGranted) {
            CrashReporter.e(ex)
        }
    }
    override fun getFeedbackHint(): String {
        return ""
    }
    override fun submitFeedback(feedback: String, wasEmpty: Boolean) {
        // Empty feedback is only logged, while non-empty feedback is emailed with debug info. The
        // activity closes in both cases.
        if (wasEmpty) {
            AppticsHelper.logAnalyticsEvent("empty_feedback_submit", "App_Rating", null)
        } else {
            with(FeedbackHelper) { sendFeedbackEmail(buildDebugInfo(feedback)) }
        }
        finish()
    }
}
