/*
 * Checks the rating prompt's timing and its screen. RatingConfig's day thresholds are set before
 * each test as the app sets them, and shownDaysAgo() writes the last-shown time into
 * RatingConfig's preferences for isDaysPassed() to compare. Screen is a minimal RatingBaseActivity
 * that records tracked events and submitted feedback, so the tests can click its views and read
 * back what the listener received and what was stored.
 */
package ui.animation

import android.content.Context
import android.graphics.Typeface
import androidx.test.core.app.ApplicationProvider
import com.zoho.invoicegenerator.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RatingConfigTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun configureAsTheAppDoes() {
        // Set before each test because these values live on RatingConfig and are shared, not per
        // instance.
        RatingConfig.defaultDays = -1
        RatingConfig.okayDays = 14
        RatingConfig.badDays = 21
    }

    private fun shownDaysAgo(days: Long) {
        // One extra minute puts the time just past the whole-day mark: 14 days and 1 minute ago
        // counts as 14 days passed, where exactly 14 days could fall on either side of the check.
        val time = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - TimeUnit.MINUTES.toMillis(1)
        RatingConfig.getPreferences(context).edit().putLong("rating_dialog_shown_time", time).commit()
    }

    @Test
    fun promptWaitsFourteenDaysAfterOkayAndTwentyOneAfterBad() {
        // No shown time is stored yet, so the prompt counts as due.
        assertTrue(RatingConfig.isDaysPassed(context, RatingConfig.badDays))
        shownDaysAgo(13)
        // 13 days is short of the okay threshold of 14.
        assertFalse(RatingConfig.isDaysPassed(context, RatingConfig.okayDays))
        shownDaysAgo(14)
        assertTrue(RatingConfig.isDaysPassed(context, RatingConfig.okayDays))
        // 14 days passes the okay threshold but is still short of the bad threshold of 21.
        assertFalse(RatingConfig.isDaysPassed(context, RatingConfig.badDays))
        shownDaysAgo(21)
        assertTrue(RatingConfig.isDaysPassed(context, RatingConfig.badDays))
    }

    class Screen : RatingBaseActivity(), RatingBaseActivity.RatingListener {
        val events = ArrayList<Int>()
        var sent: String? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The theme is set before super.onCreate so that the base activity's layout inflates
            // with the app's theme.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun getAppName() = "App"
        override fun getSemiBoldTypeface(): Typeface = Typeface.DEFAULT_BOLD
        override fun getMediumTypeface(): Typeface = Typeface.DEFAULT
        override fun trackRating(ratingEvent: Int, extraInfo: HashMap<String, String>?) { events += ratingEvent }
        /**
         * Rethrowing makes any exception the base activity reports fail the test.
         */
        override fun reportException(ex: Exception) = throw ex
        /**
         * Finishing here is what the test's isFinishing check sees.
         */
        override fun submitFeedback(feedback: String, wasEmpty: Boolean) { sent = feedback; finish() }
    }

    @Test
    fun pickingAnEmotionRecordsItAndFeedbackGoesToTheListener() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // Tapping the bad emotion stores Bad and tracks EVENT_BAD; submitting with feedback then
        // tracks EVENT_BAD_FEEDBACK after it.
        screen.findView(R.id.bad_text_tv).performClick()
        assertEquals("Bad", RatingConfig.getPreferences(context).getString("last_rated_emotion", null))
        (screen.findView(R.id.feedback_et) as android.widget.EditText).setText("too slow")
        screen.findView(R.id.submit_btn).performClick()
        assertEquals(listOf(RatingBaseActivity.EVENT_BAD, RatingBaseActivity.EVENT_BAD_FEEDBACK), screen.events)
        assertEquals("too slow", screen.sent)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun dontAskAgainStopsThePrompt() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        screen.findView(R.id.dont_ask_tv).performClick()
        // The flag is read from the UserPrefs file directly, where the screen stores it before
        // finishing.
        assertTrue(context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).getBoolean("app_rate_dont_show_again", false))
        assertTrue(screen.isFinishing)
    }
}
