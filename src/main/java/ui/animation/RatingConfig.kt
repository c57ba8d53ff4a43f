/*
 * Keeps the rating prompt's records in one private preferences file and opens the rating screen.
 * The day counts are plain fields that the application writes. isDaysPassed compares one of them
 * with the stored shown time, saveEmotion records the last emotion, and openRating only starts the
 * activity it is given.
 */
package ui.animation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit

/**
 * The rating prompt's settings and records, kept in "UserPrefs": the emotion of the last rating
 * (last_rated_emotion) and when the rating screen was last shown (rating_dialog_shown_time). The
 * application sets how many days the prompt waits after each emotion.
 */
object RatingConfig {
    @JvmField
    var defaultDays = -1

    @JvmField
    var okayDays = 0

    @JvmField
    var badDays = 0

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)

    /**
     * True once at least [days] whole days have gone by since the rating screen was last shown,
     * and always when it was never shown.
     */
    @JvmStatic
    fun isDaysPassed(context: Context, days: Int): Boolean {
        val shownTime = getPreferences(context).getLong("rating_dialog_shown_time", 0L)
        if (shownTime == 0L) return true
        // A count of 0 passes at once. A count of -1 gives a threshold of -86,400,000 ms, which
        // any elapsed time meets.
        return System.currentTimeMillis() - shownTime >= TimeUnit.DAYS.toMillis(days.toLong())
    }

    @JvmStatic
    fun saveEmotion(context: Context, emotion: String) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value in memory.
        getPreferences(context).edit().putString("last_rated_emotion", emotion).apply()
    }

    @JvmStatic
    fun openRating(activity: Activity, ratingActivity: Class<out Activity>) {
        activity.startActivity(Intent(activity, ratingActivity))
    }
}
