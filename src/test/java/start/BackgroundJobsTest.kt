package start

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.settings.ui.AppticsHelper
import com.zoho.invoicelite.core.workmanager.MicsFeatureTrackingWorker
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

    @Test
    fun everyStartEmptiesTheTemporaryPdfFolder() {
        val temp = File(app.getExternalFilesDirs(Environment.DIRECTORY_DOCUMENTS)[0], "Download/INV-0001.pdf")
        temp.parentFile!!.mkdirs()
        temp.writeText("%PDF")
        app.onCreate()
        waitUntil { !temp.exists() }
    }

    @Test
    fun theFolderMigrationWorkerMovesOldPdfsAndTheNoticeShowsOnce() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build())
        val old = File(Environment.getExternalStorageDirectory(), app.packageName + "/pdf/INV-0001.pdf")
        old.parentFile!!.mkdirs()
        old.writeText("%PDF")
        businessDetailsSaved()
        app.getSharedPreferences("analytics_preferences", 0).edit().putBoolean("permission_first_time", false).commit()
        launch().use {
            val label = app.applicationInfo.loadLabel(app.packageManager)
            assertTrue(File(Environment.getExternalStorageDirectory(), "Download/$label - Zoho/pdf/INV-0001.pdf").exists())
            assertFalse(old.exists())
            screen.onNodeWithText("Your invoice PDFs have moved", substring = true).assertExists()
        }
        launch().use { screen.onNodeWithText("Your invoice PDFs have moved", substring = true).assertDoesNotExist() }
    }

    @Test
    fun theInstallReferrerIsTrackedOnTheFirstStartOnly() {
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        launch().use { }
        // No Play Store service answers here: the referrer client reports it unavailable, which still counts as tracked.
        assertTrue(prefs.getBoolean("is_install_referrer_tracked", false))
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.amazon.venezia", "com.amazon.venezia")
        launch().use { }
        assertFalse(prefs.contains("installer_utm_source"))
    }

    @Test
    fun everyThirdUseOpensTheRatingScreenAndItsFeedbackGoesOutByMail() {
        businessDetailsSaved()
        fun shareReturns(): Intent? {
            var started: Intent? = null
            launch().use { scenario ->
                scenario.onActivity { onShareResult(ActivityResult(0, null), it, mutableStateOf(false)) }
                Thread.sleep(700)
                idle()
                scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            }
            return started
        }
        prefs.edit().putInt("usage_count", 3).commit()
        assertEquals(InvGenRatingActivity::class.java.name, shareReturns()?.component?.className)
        val rating = Robolectric.buildActivity(InvGenRatingActivity::class.java).setup().get()
        rating.findViewById<android.view.View>(R.id.bad_text_tv).performClick()
        rating.findViewById<EditText>(R.id.feedback_et).setText("The PDF is blank")
        rating.findViewById<android.view.View>(R.id.submit_btn).performClick()
        val mail = shadowOf(rating).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("The PDF is blank"))
        // "Bad" holds the prompt back for 21 days.
        prefs.edit().putInt("usage_count", 3).commit()
        assertEquals(null, shareReturns())
    }

    @Test
    fun theUpdateSettingShowsItsAlert() {
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        hosts.apptics.setUpdateSetting("optional")
        onboarded()
        launch().use { scenario ->
            waitUntil { var shown = false; scenario.onActivity { shown = it.supportFragmentManager.findFragmentByTag("appupdatealert") != null }; shown }
        }
    }

    @Test
    fun analyticsReachTheServerOnlyAfterConsent() {
        businessDetailsSaved()
        launch().use { scenario ->
            AppticsHelper.logAnalyticsEvent("before_consent", "test", null)
            flush()
            println("BEFORE " + hosts.apptics.uploads("stats/add"))
            assertTrue(hosts.apptics.uploads("stats/add").isEmpty())
            screen.onNodeWithText("Share usage stats").performClick()
            AppticsHelper.logAnalyticsEvent("after_consent", "test", null)
            scenario.moveToState(Lifecycle.State.CREATED)
            idle()
            flush()
            val sent = hosts.apptics.uploads("stats/add").joinToString { it.body }
            println("AFTER " + sent)
            assertTrue(sent, sent.contains("after_consent"))
            assertFalse(sent, sent.contains("before_consent"))
        }
    }

    @Test
    fun theAppsWorkerFactoryBuildsTheFeatureTrackingWorker() {
        hosts.signIn()
        val worker = TestListenableWorkerBuilder<MicsFeatureTrackingWorker>(app, workDataOf("type" to "invoice created"))
            .setWorkerFactory(app.workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
    }

    private fun flush() {
        val done = java.util.concurrent.atomic.AtomicBoolean(false)
        Thread { runBlocking { AppticsAnalytics.flush() }; done.set(true) }.start()
        waitUntil { done.get() }
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
