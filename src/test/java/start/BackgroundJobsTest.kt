package start

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.zoho.apptics.appupdates.AppticsAppUpdateAlertFragment
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.robolectric.shadows.ShadowDialog
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import org.json.JSONObject
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.settings.ui.AppticsHelper
import com.zoho.invoicelite.core.workmanager.MicsFeatureTrackingWorker
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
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

    /**
     * app and prefs are read from this instance, so these three initializers must stay in this
     * order.
     */
    private val hosts = Start()
    private val app = hosts.app as AppDelegate
    private val prefs = app.getPreferences()

    /**
     * Runs after the field initializers, once per test, since JUnit makes a new instance for every
     * test method.
     */
    init {
        // The analytics SDK's objects live as long as the JVM and were set up for the first test's application:
        // they follow this one's activities too, and this test's start makes the first update check they see.
        if (sdkStarted) app.registerActivityLifecycleCallbacks(LifeCycleDispatcher.ActivityCallbacks(AppticsCoreGraph.appticsLifeCycleDispatcher))
        // Set only after the check, so the first test in the JVM skips the registration and every
        // later one performs it.
        sdkStarted = true
        val updates = AppticsCoreGraph.appticsModuleUpdates
        // Reflection reaches the update module's private state by field name, so a renamed field
        // fails here with NoSuchFieldException.
        fun field(name: String) = updates.javaClass.getDeclaredField(name).apply { isAccessible = true }
        // A new LiveData and a zero fetch time keep the previous test's update data and fetch time
        // from carrying over into this start.
        field("appUpdatesLiveData").set(updates, MutableLiveData<JSONObject?>())
        field("lastFetchTime").setLong(updates, 0L)
    }

    @After
    fun tearDown() {
        // Drains a second of queued main-looper work first, so nothing a test started is still
        // pending when the hosts stop.
        idle()
        hosts.stop()
    }

    /**
     * Waits for Compose to go idle before returning the scenario; callers close it with use.
     */
    private fun launch() = ActivityScenario.launch(MainNavigationActivity::class.java).also { screen.waitForIdle() }

    /**
     * idleFor advances the paused main looper's clock by the given seconds and runs everything due
     * by then, delayed posts included.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * commit writes synchronously, so both keys are stored before the next start reads them.
     */
    private fun onboarded() = prefs.edit().putBoolean("is_on_boarding_screen_shown", true).putBoolean("should_show_new_ui_prompt", false).commit()

    /**
     * The seller name matters later: the folder migration test expects "Acme" from it in the
     * target folder's name.
     */
    private fun businessDetailsSaved() {
        onboarded()
        saveInvoiceDetails(app, InvoiceSummary().apply { sellerDetails.name = "Acme Traders" })
    }

    @Test
    fun theOneTimePreferenceMigrationMovesOldKeysOnce() {
        // The test only relies on index 12 of the slash patterns becoming index 10 of the
        // no-weekday patterns after migration.
        val old = DateFormatPatterns.SLASH_PATTERNS[12]
        // clear() comes first, so only these four keys exist when the migration runs.
        prefs.edit().clear().putBoolean("first_time", true).putBoolean("app_rate_dont_show", true)
            .putString("date_format_seperator", "/").putString("date_format", old).commit()
        // onCreate is called again on the existing application, so the migration runs with the
        // seeded keys.
        app.onCreate()
        assertEquals(DateFormatPatterns.SLASH_PATTERNS_NO_WEEKDAY[10], prefs.getString("date_format", null))
        assertTrue(prefs.getBoolean("is_auto_generative_transaction_number", false))
        assertFalse(prefs.contains("first_time"))
        assertTrue(app.getSharedPreferences("UserPrefs", 0).getBoolean("app_rate_dont_show_again", false))
        // The old value is written back and onCreate runs again: a migration that has already run
        // must leave the value as it is.
        prefs.edit().putString("date_format", old).commit()
        app.onCreate()
        assertEquals(old, prefs.getString("date_format", null))
        // The migrated keys alone are enough for the start to skip the Get started screen.
        launch().use { screen.onNodeWithText("Get started").assertDoesNotExist() }
    }

    @Test
    fun aDateFormatWithoutItsSeparatorIsKeptAndTheMigrationEnds() {
        val old = DateFormatPatterns.SLASH_PATTERNS[4]
        // Only the date format is stored, with no separator key.
        prefs.edit().clear().putString("date_format", old).commit()
        app.onCreate()
        assertEquals(old, prefs.getString("date_format", null))
        assertTrue(prefs.getBoolean("is_sp_migration_done", false))
    }

    @Test
    fun everyStartEmptiesTheTemporaryPdfFolder() {
        // The first directory that getExternalFilesDirs returns for documents is where this
        // temporary PDF is placed.
        val temp = File(app.getExternalFilesDirs(Environment.DIRECTORY_DOCUMENTS)[0], "Download/INV-0001.pdf")
        temp.parentFile!!.mkdirs()
        temp.writeText("%PDF")
        app.onCreate()
        // Polled rather than checked at once, so work the start queued gets to run first.
        waitUntil { !temp.exists() }
    }

    @Test
    fun theFolderMigrationWorkerMovesOldPdfsAndTheNoticeShowsOnce() {
        // SynchronousExecutor runs enqueued work at once on the enqueuing thread, so the migration
        // worker has finished before the checks inside the launch. The app's own factory builds
        // the worker.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build())
        // The old location is a folder named after the package, under external storage.
        val old = File(Environment.getExternalStorageDirectory(), app.packageName + "/pdf/INV-0001.pdf")
        old.parentFile!!.mkdirs()
        old.writeText("%PDF")
        businessDetailsSaved()
        app.getSharedPreferences("analytics_preferences", 0).edit().putBoolean("permission_first_time", false).commit()
        launch().use {
            val label = app.applicationInfo.loadLabel(app.packageManager)
            // Expected target: Download, then a folder made of the app's label, " - " and "Acme"
            // from the seller name "Acme Traders", then pdf.
            assertTrue(File(Environment.getExternalStorageDirectory(), "Download/$label - Acme/pdf/INV-0001.pdf").exists())
            assertFalse(old.exists())
            screen.onNodeWithText("Your invoice PDFs have moved", substring = true).assertExists()
        }
        // The second launch reads the state the first one left behind.
        launch().use { screen.onNodeWithText("Your invoice PDFs have moved", substring = true).assertDoesNotExist() }
    }

    @Test
    fun theInstallReferrerIsTrackedOnTheFirstStartOnly() {
        // Marks the install as coming from the Play Store package before the first start.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        launch().use { }
        // No Play Store service answers here: the referrer client reports it unavailable, which still counts as tracked.
        assertTrue(prefs.getBoolean("is_install_referrer_tracked", false))
        // The second start reports another installer, and no utm source may be stored afterwards.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.amazon.venezia", "com.amazon.venezia")
        launch().use { }
        assertFalse(prefs.contains("installer_utm_source"))
    }

    @Test
    fun everyThirdUseOpensTheRatingScreenAndItsFeedbackGoesOutByMail() {
        businessDetailsSaved()
        // What the preview's share sheet hands back when it closes: one more use, and maybe the rating screen.
        fun shareReturns(): Intent? {
            // Each call launches and closes its own activity, so the decision is made from the
            // preferences as they are at that moment.
            var started: Intent? = null
            launch().use { scenario ->
                scenario.onActivity { onShareResult(ActivityResult(0, null), it, mutableStateOf(false)) }
                // Real time for work off the main thread, then one second of looper time for
                // whatever it posts back.
                Thread.sleep(700)
                idle()
                // nextStartedActivity is null when nothing was started, which is what a held-back
                // prompt returns.
                scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            }
            return started
        }
        // The count is set to 3 before each share. The assertions show that at this count the
        // share result starts the rating screen, unless a recent "Bad" holds it back.
        prefs.edit().putInt("usage_count", 3).commit()
        assertEquals(InvGenRatingActivity::class.java.name, shareReturns()?.component?.className)
        // Built directly, because Robolectric only records the rating intent and does not start
        // its activity.
        val rating = Robolectric.buildActivity(InvGenRatingActivity::class.java).setup().get()
        rating.findViewById<View>(R.id.bad_text_tv).performClick()
        rating.findViewById<EditText>(R.id.feedback_et).setText("The PDF is blank")
        rating.findViewById<View>(R.id.submit_btn).performClick()
        // The submit button's intent is recorded on the rating activity's shadow.
        val mail = shadowOf(rating).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("The PDF is blank"))
        // "Bad" holds the prompt back for 21 days.
        prefs.edit().putInt("usage_count", 3).commit()
        assertEquals(null, shareReturns())
        // 22 days of 86,400,000 ms each are moved into the past, one more than the 21-day hold, so
        // the next share opens the rating screen again.
        app.getSharedPreferences("UserPrefs", 0).edit().putLong("rating_dialog_shown_time", System.currentTimeMillis() - 22 * 86_400_000L).commit()
        prefs.edit().putInt("usage_count", 3).commit()
        assertEquals(InvGenRatingActivity::class.java.name, shareReturns()?.component?.className)
    }

    @Test
    fun anOptionalUpdateShowsAnAlertThatCanBePutOff() = updateAlert("optional") {
        assertTrue(it.isCancelable)
        assertEquals(View.VISIBLE, it.requireDialog().findViewById<View>(R.id.remind_later).visibility)
        assertEquals(View.VISIBLE, it.requireDialog().findViewById<View>(R.id.ignore).visibility)
    }

    @Test
    fun remindLaterTurnsIntoAForcedUpdateOnceItsDaysHavePassed() {
        // The first start clicks remind later, and the second start reads the date that click
        // stored.
        updateAlert("reminder") { it.requireDialog().findViewById<View>(R.id.remind_later).performClick() }
        // The stored date uses dd/MM/yyyy in the US locale, and two days back makes the reminder's
        // days count as passed.
        val twoDaysAgo = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date(System.currentTimeMillis() - 2 * 86_400_000L))
        // commit writes the date synchronously, before the next start reads it.
        AppticsInAppUpdates.getAppUpdateModule().sharedPreferences2.edit().putString("updateLastShownDate", twoDaysAgo).commit()
        updateAlert("reminder") {
            assertFalse(it.isCancelable)
            assertEquals(View.GONE, it.requireDialog().findViewById<View>(R.id.remind_later).visibility)
            // Back is pressed, then the looper is idled, so any dismissal would have run before
            // isShowing is checked.
            it.requireDialog().onBackPressed()
            idle()
            assertTrue(it.requireDialog().isShowing)
        }
    }

    @Test
    fun anUnsupportedVersionGetsAnAlertThatCannotBeClosed() {
        startWithUpdateSetting("unsupported").use {
            // No fragment tag is looked up here; the test waits for the latest dialog Robolectric
            // recorded to be showing.
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            dialog.onBackPressed()
            idle()
            assertTrue(dialog.isShowing)
        }
    }

    private fun startWithUpdateSetting(setting: String): ActivityScenario<MainNavigationActivity> {
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        hosts.apptics.setUpdateSetting(setting)
        onboarded()
        return launch()
    }

    /** The alert that the business details screen shows at the start, with the stand-in's update setting. */
    private fun updateAlert(setting: String, check: (AppticsAppUpdateAlertFragment) -> Unit) {
        startWithUpdateSetting(setting).use { scenario ->
            var alert: AppticsAppUpdateAlertFragment? = null
            // onActivity is called on each poll, so the fragment manager is read again after every
            // idle of the looper.
            waitUntil { scenario.onActivity { alert = it.supportFragmentManager.findFragmentByTag("appupdatealert") as AppticsAppUpdateAlertFragment? }; alert != null }
            check(alert!!)
        }
        // The app goes to the background, so the next start checks again.
        idle()
    }

    @Test
    fun analyticsReachTheServerOnlyAfterConsent() {
        businessDetailsSaved()
        launch().use { scenario ->
            AppticsHelper.logAnalyticsEvent("before_consent", "test", null)
            // The crash goes straight to the SDK's uncaught exception handler without being
            // thrown, so the test thread carries on.
            AppticsCoreGraph.appticsUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), IllegalStateException("crash before consent"))
            sendExceptions()
            assertTrue(hosts.apptics.uploads("exceptions/add").isEmpty())
            // Before consent, neither exceptions/add nor stats/add may have received anything.
            flush()
            assertTrue(hosts.apptics.uploads("stats/add").isEmpty())
            // The consent button is clicked through its semantics action.
            screen.onNodeWithText("SHARE USAGE STATS").performSemanticsAction(SemanticsActions.OnClick)
            AppticsHelper.logAnalyticsEvent("after_consent", "test", null)
            AppticsCoreGraph.appticsUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), IllegalStateException("crash after consent"))
            // Removing the last sync time keeps the earlier sendExceptions call from holding this
            // one back.
            AppticsCoreGraph.corePreference.edit().remove("lastExceptionsSyncedTime").commit()
            sendExceptions()
            val crashes = hosts.apptics.uploads("exceptions/add").joinToString { it.body }
            assertTrue(crashes, crashes.contains("crash after consent"))
            assertFalse(crashes, crashes.contains("crash before consent"))
            // Stopping the only activity puts the app in the background before the events are
            // flushed.
            scenario.moveToState(Lifecycle.State.CREATED)
            idle()
            flush()
            val sent = hosts.apptics.uploads("stats/add").joinToString { it.body }
            assertTrue(sent, sent.contains("after_consent"))
            assertFalse(sent, sent.contains("before_consent"))
        }
    }

    @Test
    fun theAppsWorkerFactoryBuildsTheFeatureTrackingWorker() {
        hosts.signIn()
        // The worker reads its input under the key type, and building it through app.workerFactory
        // checks that the factory can create this class.
        val worker = TestListenableWorkerBuilder<MicsFeatureTrackingWorker>(app, workDataOf("type" to "invoice created"))
            .setWorkerFactory(app.workerFactory).build()
        // doWork is a suspend function, so runBlocking waits for its result on the test thread.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
    }

    private fun flush() = work { AppticsAnalytics.flush() }

    private fun sendExceptions() = work { AppticsCoreGraph.appticsExceptionManager.sendExceptions() }

    /** Runs [block] on a worker while this (the main) thread keeps serving the SDK's main-thread work. */
    private fun work(block: suspend () -> Unit) {
        // Atomic, because the new thread sets the flag while the main thread polls it.
        val done = java.util.concurrent.atomic.AtomicBoolean(false)
        Thread { runBlocking { block() }; done.set(true) }.start()
        waitUntil { done.get() }
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Waits at most 15 seconds of wall time; when they run out, check throws
        // IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round runs all main-looper work due now, then sleeps 20 ms so other threads can
            // progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private companion object {
        /**
         * Kept in the companion, so it survives across test instances in one JVM; it is false only
         * for the first of these tests to run.
         */
        var sdkStarted = false
    }
}
