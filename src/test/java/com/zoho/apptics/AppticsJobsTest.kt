/*
 * Checks the Apptics SDK's background jobs under Robolectric: events and screen views, crashes,
 * feedback and forced update alerts, each uploaded to a local server object whose recorded uploads
 * the tests read back. startSdk runs before each test and initialises the SDK only once, through
 * the companion's started flag. It then waits for the device row and empties stored engagements,
 * crash stats and the last exception sync time, so each test starts from nothing. Database and
 * network calls run off the main thread through work and db, while waitFor keeps draining the main
 * looper so that steps posted to the main thread still happen.
 */
package com.zoho.apptics

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.appupdates.AppticsAppUpdateAlertFragment
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.feedback.AttachmentEntity
import com.zoho.apptics.core.feedback.FeedbackEntity
import com.zoho.apptics.core.feedback.FeedbackServiceStatus
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher
import com.zoho.apptics.core.withDatabase
import com.zoho.invoicegenerator.R
import java.io.File
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.apptics.AppticsServerStandIn
import java.time.Duration

// The application class is not in the build yet: the plain Application stands in.
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppticsJobsTest {

    /**
     * The context the test runner provides; it is reassigned before every test.
     */
    private lateinit var app: Application

    @Before
    fun startSdk() {
        app = ApplicationProvider.getApplicationContext()
        // Set before anything reaches the SDK, and set again in the crash test after that test
        // points the SDK elsewhere.
        System.setProperty("apptics.base_url", server.url())
        // Apptics.init runs at most once, because started lives in the companion; later tests
        // register the lifecycle callbacks again instead.
        if (!started) {
            Apptics.init(app)
            started = true
        } else {
            // The SDK was set up for an earlier test's application; it follows this one's activities too.
            app.registerActivityLifecycleCallbacks(LifeCycleDispatcher.ActivityCallbacks(AppticsCoreGraph.appticsLifeCycleDispatcher))
        }
        // The device row that Apptics.init stores in the background.
        waitFor { db { deviceDao().getDevice() } != null }
        // No engagement row is left unsynced, so the counts asserted below start at zero.
        db { clearEngagements() }
        // Without this, crash rows stored by an earlier test would be counted or uploaded in the
        // next one.
        db { openHelper.writableDatabase.execSQL("DELETE FROM CrashStats") }
        // Each test starts outside the 15 s that the SDK waits between two exception syncs.
        AppticsCoreGraph.corePreference.edit().remove("lastExceptionsSyncedTime").commit()
        // Runs last, after the background work of setup has been waited for.
        server.clear()
    }

    @Test
    fun eventsAndScreenViewsAreStoredAndSentOnlyAfterConsent() {
        // Under the status -1, the test expects nothing to be stored or sent.
        AppticsCoreGraph.deviceTrackingState.setTrackingStatus(-1)
        AppticsEvents.sendEvent("invoice_created", "invoice", null)
        work { AppticsAnalytics.flush() }
        // The event was dropped, not queued: no engagement row exists even after a flush.
        assertEquals(0, db { engagementDao().getEngagementCount() })
        assertTrue(server.uploads("stats/add").isEmpty())

        // Consent, as the app's analytics permission gives it.
        AppticsCoreGraph.deviceTrackingState.setTrackingStatus(4)
        AppticsEvents.sendEvent("invoice_created", "invoice", null)
        // setup() shows the activity, which gives the screen view; pause() and stop() end it.
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        // The pause also reports the app's stop after 500 ms, which syncs the stored rows in the
        // background; the flush then sends what that sync has not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Afterwards the engagement count must be zero, so every stored row has gone out.
        work { AppticsAnalytics.flush() }
        val sent = server.uploads("stats/add").joinToString { it.body }
        assertTrue(sent, sent.contains("\"event\":\"invoice_created\""))
        assertTrue(sent, sent.contains("\"screenname\":\"android.app.Activity\""))
        assertEquals(0, db { engagementDao().getEngagementCount() })
        // Sent as the registered device, with the record collected on it
        val device = db { deviceDao().getDevice() }!!
        // The id is read from the stored device row, not chosen by the test.
        assertTrue(device.deviceId, device.deviceId.startsWith("device-"))
        // Each stats upload names that device in its deviceid parameter.
        server.uploads("stats/add").forEach { assertEquals(device.deviceId, it.params["deviceid"]) }
        val meta = JSONObject(server.uploads("stats/add")[0].body).getJSONObject("meta")
        // The meta block of the first upload must match this device's model, brand, locale, time
        // zone and OS, and the app version name 4.6.0.
        assertEquals(listOf(Build.MODEL, Build.BRAND, "4.6.0", Locale.getDefault().toString(), TimeZone.getDefault().id, Build.VERSION.RELEASE, "${Build.VERSION.SDK_INT}"),
            listOf("model", "devicebrand", "appversionname", "locale", "timezone", "osversion", "apilevel").map { meta.getString(it) })
    }

    @Test
    fun aFragmentsViewIsSentAsAScreen() {
        AppticsCoreGraph.deviceTrackingState.setTrackingStatus(4)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // commitNow attaches the fragment at once, so it is on screen before the activity pauses.
        screen.get().supportFragmentManager.beginTransaction().add(Fragment(), "shown").commitNow()
        screen.pause().stop()
        // The one second covers the 500 ms delay before the app's stop is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        work { AppticsAnalytics.flush() }
        val sent = server.uploads("stats/add").joinToString { it.body }
        assertTrue(sent, sent.contains("\"screenname\":\"androidx.fragment.app.Fragment\""))
    }

    @Test
    fun reservedAndMalformedEventNamesAreDropped() {
        AppticsCoreGraph.deviceTrackingState.setTrackingStatus(4)
        // One name has the ap_ prefix, one starts with a digit and one holds a hyphen; none of
        // them may reach the server.
        AppticsEvents.sendEvent("ap_launch", "invoice", null)
        AppticsEvents.sendEvent("1invoice", "invoice", null)
        AppticsEvents.sendEvent("invoice-created", "invoice", null)
        work { AppticsAnalytics.flush() }
        assertTrue(server.uploads("stats/add").isEmpty())
    }

    @Test
    fun aCrashStaysStoredWhileTheServerCannotBeReached() {
        AppticsCoreGraph.deviceTrackingState.setTrackingStatus(4)
        // The handler is called directly on the test thread; it stores the crash and the test
        // carries on.
        AppticsCoreGraph.appticsUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), IllegalStateException("offline"))
        // No server in this test answers at this address, so the send fails; the URL is restored
        // right after the call.
        System.setProperty("apptics.base_url", "http://127.0.0.1:1")
        work { AppticsCoreGraph.appticsExceptionManager.sendExceptions() }
        System.setProperty("apptics.base_url", server.url())
        // The failed send keeps the crash row for a later attempt.
        assertEquals(1, db { crashDao().getCrashCount() })
        assertTrue(server.uploads("exceptions/add").isEmpty())
    }

    @Test
    fun aCapturedCrashIsStoredAndUploaded() {
        AppticsCoreGraph.deviceTrackingState.setTrackingStatus(4)
        AppticsCoreGraph.appticsUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), IllegalStateException("invoice total"))
        assertEquals(1, db { crashDao().getCrashCount() })

        work { AppticsCoreGraph.appticsExceptionManager.sendExceptions() }
        val sent = server.uploads("exceptions/add")
        assertEquals(1, sent.size)
        // An uncaught exception is uploaded with errortype fatal and with its message in the body.
        assertEquals("fatal", sent[0].params["errortype"])
        assertTrue(sent[0].body, sent[0].body.contains("invoice total"))
        // A successful upload removes the stored crash.
        assertEquals(0, db { crashDao().getCrashCount() })
    }

    @Test
    fun feedbackIsSentWithItsAttachment() {
        // The feedback is tied to the registered device's row id.
        val device = db { deviceDao().getDevice() }!!
        val log = File(app.cacheDir, "log.txt").apply { writeText("opened the invoice list") }
        val feedback = FeedbackEntity(device.rowId, -1).apply { feedInfoJson = "{\"message\":\"The PDF is blank\"}" }
        // The attachment points at the log file written just above and is marked as a log.
        val attachment = AttachmentEntity(0).apply { fileUri = log.path; isLogFile = true }

        // The status is returned only after sendFeedback has finished on a worker.
        val status = work { AppticsCoreGraph.appticsFeedbackManager.sendFeedback(feedback, listOf(attachment)) }

        assertEquals(FeedbackServiceStatus.SUCCESS, status)
        val sent = server.uploads("feedback/add").single()
        assertTrue(sent.params.toString(), sent.params["feedinfo"]!!.contains("The PDF is blank"))
        // The file's contents travel in a separate attachment upload.
        assertTrue(server.uploads("feedback/attachment").single().body.contains("opened the invoice list"))
    }

    @Test
    fun aForcedUpdateShowsAnAlertThatCannotBeDismissed() {
        // Installed from Play, as on a device.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // checkAndShowVersionAlert is called before sendModuleUpdates(true) fetches the update
        // data; idling the main looper afterwards is what lets the alert appear.
        AppticsInAppUpdates.checkAndShowVersionAlert(activity)
        work { AppticsCoreGraph.appticsModuleUpdates.sendModuleUpdates(true) }
        shadowOf(Looper.getMainLooper()).idle()

        val alert = activity.supportFragmentManager.findFragmentByTag("appupdatealert") as AppticsAppUpdateAlertFragment?
        assertNotNull(alert)
        // A forced update must not be cancelable: it shows no remind-later or ignore button, and
        // back does not close it.
        assertFalse(alert!!.isCancelable)
        val dialog = alert.requireDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.remind_later)!!.visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ignore)!!.visibility)
        dialog.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
    }

    /**
     * Runs block against the SDK's database through withDatabase, on a worker thread.
     */
    private fun <T> db(block: suspend AppticsDB.() -> T): T? = work { AppticsCoreGraph.appticsDB.withDatabase { it.block() } }

    /** Runs [block] on a worker while this (the main) thread keeps serving the SDK's main-thread work. */
    private fun <T> work(block: suspend () -> T): T {
        // The IO dispatcher keeps the block off the main thread, which waitFor keeps serving.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        waitFor { result.isCompleted }
        // The job has already completed, so await returns its value at once or rethrows its
        // exception.
        return runBlocking { result.await() }
    }

    private suspend fun AppticsDB.clearEngagements() {
        // Marks the current stats row synced and asks again, until the chain yields null.
        while (engagementDao().getEngagementStats()?.let { engagementDao().markEngagementSynced(it.rowId) } != null) Unit
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is ten seconds from now; once it passes, check throws IllegalStateException
        // with "timed out".
        val end = System.currentTimeMillis() + 10_000
        // The condition is tested first, so a condition that is already true returns without
        // idling.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Drains the main looper so work the SDK posts there can run, then sleeps 20 ms before
            // checking again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private companion object {
        // Every update check of this run answers with a forced update.
        val server = AppticsServerStandIn().apply { setUpdateSetting("forced") }
        /**
         * Becomes true once Apptics.init has run; later tests in this class read it.
         */
        var started = false
    }
}
