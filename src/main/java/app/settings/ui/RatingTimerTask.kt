/*
 * A TimerTask runs on the Timer's own thread, so run hops to the activity's UI thread before
 * opening the rating screen.
 */
package app.settings.ui

import app.ui.base.BaseActivity
import com.zoho.activities.InvGenRatingActivity
import java.util.TimerTask
import ui.animation.RatingConfig

/** Opens the rating screen from the activity's UI thread once the prompt's delay has passed. */
class RatingTimerTask(private val activity: BaseActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            RatingConfig.openRating(activity, InvGenRatingActivity::class.java)
        }
    }
}
