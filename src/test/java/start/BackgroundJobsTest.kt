package start

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.invoice.ui.onShareResult
import app.model2.InvoiceSummary
import app.prefs.DateFormatPatterns
import app.prefs.getPreferences
import app.prefs.saveInvoiceDetails
import com.zoho.AppDelegate
import com.zoho.activities.InvGenRatingActivity
import com.zoho.activities.MainNavigationActivity
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.invoicegenerator.R
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The background jobs as the program's start runs them: AppDelegate, MainNavigationActivity and the workers they enqueue. */
@RunWith(AndroidJUnit4::class)
class BackgroundJobsTest {
    @get:Rule
    val screen = createEmptyComposeRule()

    private val hosts = Start()
    private val app = hosts.app as AppDelegate
    private val prefs = app.getPreferences()

    @After
    fun tearDown() = hosts.stop()

    private fun launch() = ActivityScenario.launch(MainNavigationActivity::class.java).also { screen.waitForIdle() }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun onboarded() = prefs.edit().putBoolean("is_on_boarding_screen_shown", true).commit()

    private fun businessDetailsSaved() {
        onboarded()
        saveInvoiceDetails(app, InvoiceSummary().apply { sellerDetails.name = "Acme Traders" })
    }

    @Test
    fun theOneTimePreferenceMigrationMovesOldKeysOnce() {
        val old = DateFormatPatterns.SLASH_PATTERNS[12]
        prefs.edit().clear().putBoolean("first_time", true).putBoolean("app_rate_dont_show", true)
            .putString("date_format_seperator", "/").putString("date_format", old).commit()
        app.onCreate()
        assertEquals(DateFormatPatterns.SLASH_PATTERNS_NO_WEEKDAY[10], prefs.getString("date_format", null))
        assertTrue(prefs.getBoolean("is_auto_generative_transaction_number", false))
        assertFalse(prefs.contains("first_time"))
        assertTrue(app.getSharedPreferences("UserPrefs", 0).getBoolean("app_rate_dont_show_again", false))
        prefs.edit().putString("date_format", old).commit()
        app.onCreate()
        assertEquals(old, prefs.getString("date_format", null))
        launch().use { screen.onNodeWithText("Get started").assertDoesNotExist() }
    }
}
