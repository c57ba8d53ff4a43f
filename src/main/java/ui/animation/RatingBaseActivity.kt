/*
 * Builds the rating screen from the rating_activity layout and wires its buttons. The subclass
 * supplies the app name, typefaces and feedback texts. A pick hides the emotion row, shows the
 * feedback form (and the rate button for Good), and remembers the emotion, which decides the event
 * that Submit reports. Each way out reports an event before finishing, and a subclass without
 * RatingListener still works but sends no events.
 */
package ui.animation

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.invoicegenerator.R

/**
 * The rating screen: the user picks Good, Okay or Bad. Good offers the store page; Okay and Bad
 * ask for feedback. The pick is kept as last_rated_emotion (RatingConfig), from which the
 * prompt's waiting period follows. Events and feedback go to the subclass, which implements
 * [RatingListener].
 */
abstract class RatingBaseActivity : AppCompatActivity() {

    interface RatingListener {
        fun trackRating(ratingEvent: Int, extraInfo: HashMap<String, String>?)

        fun reportException(ex: Exception)

        fun submitFeedback(feedback: String, wasEmpty: Boolean)
    }

    abstract fun getAppName(): String

    abstract fun getSemiBoldTypeface(): Typeface

    abstract fun getMediumTypeface(): Typeface

    open fun getFeedbackTitle(): String = getString(R.string.rating_feedback_title)

    open fun getFeedbackHint(): String = ""

    /**
     * Computed on each read. It is null unless the subclass implements RatingListener, so every
     * use below is null-safe.
     */
    private val listener: RatingListener? get() = this as? RatingListener

    /**
     * Empty until a pick. Submit maps it to a feedback event, and any value but "Good" or "Bad"
     * counts as Okay.
     */
    private var emotion = ""

    /**
     * Throws if the id is missing from the layout, so every id used here must exist in
     * rating_activity.
     */
    fun findView(id: Int): View = findViewById<View>(id)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rating_activity)
        // A styling failure is reported and skipped, so the screen still opens with its default
        // fonts. The click wiring below runs either way.
        try {
            val title = findView(R.id.title_tv) as TextView
            title.text = getString(R.string.rating_title, getAppName())
            title.typeface = getSemiBoldTypeface()
            (findView(R.id.feedback_title_tv) as TextView).typeface = getSemiBoldTypeface()
            for (id in intArrayOf(R.id.good_text_tv, R.id.okay_text_tv, R.id.bad_text_tv, R.id.rate_us_btn, R.id.submit_btn)) {
                (findView(id) as TextView).typeface = getMediumTypeface()
            }
        } catch (e: Exception) {
            listener?.reportException(e)
        }
        findView(R.id.good_text_tv).setOnClickListener { pick("Good", EVENT_GOOD) }
        findView(R.id.okay_text_tv).setOnClickListener { pick("Okay", EVENT_OKAY) }
        findView(R.id.bad_text_tv).setOnClickListener { pick("Bad", EVENT_BAD) }
        findView(R.id.rate_us_btn).setOnClickListener { openStore() }
        findView(R.id.submit_btn).setOnClickListener { sendFeedback() }
        findView(R.id.not_now_tv).setOnClickListener { close(EVENT_NOT_NOW) }
        findView(R.id.dont_ask_tv).setOnClickListener {
            // The "don't ask" choice is stored as app_rate_dont_show_again in UserPrefs. apply
            // writes it in the background, so the screen can close at once.
            getSharedPreferences("UserPrefs", MODE_PRIVATE).edit().putBoolean("app_rate_dont_show_again", true).apply()
            close(EVENT_DONT_ASK)
        }
    }

    /**
     * Can run only once per screen, because the emotion row it is called from is hidden here.
     */
    private fun pick(emotion: String, event: Int) {
        this.emotion = emotion
        RatingConfig.saveEmotion(this, emotion)
        listener?.trackRating(event, null)
        findView(R.id.emotion_layout).visibility = View.GONE
        if (emotion == "Good") {
            findView(R.id.rate_us_btn).visibility = View.VISIBLE
        }
        (findView(R.id.feedback_title_tv) as TextView).text = getFeedbackTitle()
        (findView(R.id.feedback_et) as EditText).hint = getFeedbackHint()
        // The feedback form shows for every pick; Good only adds the rate button to it.
        findView(R.id.feedback_layout).visibility = View.VISIBLE
    }

    private fun openStore() {
        listener?.trackRating(EVENT_RATE_US, null)
        try {
            // Opens the store link for this package. If that fails, the error is reported, and the
            // screen finishes either way.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: Exception) {
            listener?.reportException(e)
        }
        finish()
    }

    private fun sendFeedback() {
        listener?.trackRating(
            when (emotion) {
                "Good" -> EVENT_GOOD_FEEDBACK
                "Bad" -> EVENT_BAD_FEEDBACK
                else -> EVENT_OKAY_FEEDBACK
            },
            null,
        )
        // The text is trimmed, so feedback of only spaces counts as empty, and wasEmpty tells the
        // listener so.
        val feedback = (findView(R.id.feedback_et) as EditText).text.toString().trim()
        // Read once into a local so the null check and the call use the same value. Without a
        // listener the screen just finishes; with one, this method does not finish the screen.
        val listener = listener
        if (listener != null) listener.submitFeedback(feedback, feedback.isEmpty()) else finish()
    }

    private fun close(event: Int) {
        listener?.trackRating(event, null)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back reports EVENT_CLOSE before the default back handling closes the screen.
        listener?.trackRating(EVENT_CLOSE, null)
        super.onBackPressed()
    }

    companion object {
        /**
         * Event codes passed to trackRating: one for each pick, each way out and each kind of
         * feedback.
         */
        const val INIT_STATE = 0
        const val EVENT_GOOD = 1
        const val EVENT_BAD = 2
        const val EVENT_OKAY = 3
        const val EVENT_CLOSE = 4
        const val EVENT_DONT_ASK = 5
        const val EVENT_NOT_NOW = 6
        const val EVENT_RATE_US = 7
        const val EVENT_GOOD_FEEDBACK = 8
        const val EVENT_BAD_FEEDBACK = 9
        const val EVENT_OKAY_FEEDBACK = 10

        /** The rating activity on screen, set by the subclass as it starts. */
        @JvmStatic
        var currentActivity: Activity? = null

        @JvmStatic
        fun animateScale(view: View, property: String, value: Float) {
            // Animates the named property from 1 to value over the default duration. For example,
            // (view, "scaleX", 1.2f) widens the view by a fifth.
            ObjectAnimator.ofFloat(view, property, 1f, value).start()
        }
    }
}
