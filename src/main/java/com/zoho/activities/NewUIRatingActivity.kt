/*
 * Supplies the rating screen base class with the app name, the fonts, the feedback title and an
 * exception hook, and answers its callbacks. Each rating event code becomes a named analytics
 * event in the "new_ui_rating" group. Submitted feedback is either logged as empty or sent with
 * debug info, and then the screen closes. The typefaces are kept in shared fields on
 * RoomSuspendHelper, so later instances reuse the first load.
 */
package com.zoho.activities

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import com.zoho.AppDelegate
import com.zoho.invoicegenerator.R
import app.ui.base.CrashReporter
import ui.animation.RatingBaseActivity
import app.settings.ui.AppticsHelper
import app.settings.ui.FeedbackHelper
import app.settings.ui.LocaleUtils
import app.settings.ui.RoomSuspendHelper

/**
 * Rating screen of the app: logs the rating events to analytics and sends the user's feedback.
 */
class NewUIRatingActivity : RatingBaseActivity(), RatingBaseActivity.RatingListener {

    override fun getAppName(): String {
        return getString(R.string.app_name)
    }

    override fun getSemiBoldTypeface(): Typeface {
        // The font is loaded once and cached
        if (RoomSuspendHelper.semiBoldTypeface == null) {
            val appContext: Context = AppDelegate.getInstance().applicationContext
            // The font is loaded from the application's assets through the app delegate's context,
            // not through this activity.
            RoomSuspendHelper.semiBoldTypeface =
                Typeface.createFromAsset(appContext.assets, "fonts/Inter-SemiBold.ttf")
        }
        // The !! holds because the field is set just above whenever it was null.
        return RoomSuspendHelper.semiBoldTypeface!!
    }

    override fun getMediumTypeface(): Typeface {
        // The font is loaded once and cached
        if (RoomSuspendHelper.mediumTypeface == null) {
            val appContext: Context = AppDelegate.getInstance().applicationContext
            RoomSuspendHelper.mediumTypeface =
                Typeface.createFromAsset(appContext.assets, "fonts/Inter-Medium.ttf")
        }
        return RoomSuspendHelper.mediumTypeface!!
    }

    override fun getFeedbackTitle(): String {
        return getString(R.string.new_ui_feedback_title)
    }

    override fun reportException(e: Exception) {
        com.zoho.AppDelegate.getInstance().let {
            // Exceptions reach CrashReporter only while the app delegate's isPermissionGranted
            // flag is set. Otherwise they are dropped without any record.
            if (it.isPermissionGranted) {
                CrashReporter.e(e)
            }
        }
    }

    override fun submitFeedback(message: String, isEmpty: Boolean) {
        // An empty submission only logs an analytics event. A non-empty one is wrapped by
        // FeedbackHelper.buildDebugInfo before it is sent. Either way, finish() then closes the
        // activity.
        if (isEmpty) {
            AppticsHelper.logAnalyticsEvent("empty_feedback_submit", "new_ui_rating", null)
        } else {
            with(FeedbackHelper) {
                sendFeedbackEmail(buildDebugInfo(message))
            }
        }
        finish()
        }

    override fun trackRating(eventType: Int, params: HashMap<String, String>?) {
        AppticsHelper.logAnalyticsEvent(
            when (eventType) {
                1 -> "rate_good"
                2 -> "rate_bad"
                3 -> "rate_okay"
                7 -> "rate_us"
                8 -> "rate_good_send_feedback"
                9 -> "rate_bad_send_feedback"
                4 -> "rate_close"
                11 -> "in_app_rating_shown"
                12 -> "in_app_rating_error"
                else -> "rate_okay_send_feedback"
            },
            "new_ui_rating",
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This instance is registered and the locale is applied before super.onCreate runs, so
        // both are in place before the base class sets up the screen.
        RatingBaseActivity.currentActivity = this
        LocaleUtils.applyLocale(this)
        super.onCreate(savedInstanceState)
    }
}
