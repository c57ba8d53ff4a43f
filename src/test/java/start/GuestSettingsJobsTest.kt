/*
 * Walks through the guest settings screen, the notices shown on the first launches, and the
 * sign-up sheet that hands over to a signed-in activity. The helpers find nodes by exact text.
 * click first tries to scroll the node into view, so one helper serves fixed and scrolled screens
 * alike. Tests that launch several times share preferences between launches, so the order of
 * launches is the order of dialogs being checked. Intents the app starts are read from
 * Robolectric's shadow of the activity, and the sign-in itself is completed through hosts.
 */
package start

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsOff
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import androidx.compose.ui.test.isToggleable
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs.getPreferences
import com.zoho.activities.MainNavigationActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The guest jobs of settings: language, safety and privacy, licences, other apps and promotions; the tablet startup notices; the sign-up sheet. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1400dp")
class GuestSettingsJobsTest {
    @get:Rule
    val screen = createEmptyComposeRule()

    private val hosts = Start()

    @After
    fun tearDown() = hosts.stop()

    private fun launch() = ActivityScenario.launch(MainNavigationActivity::class.java).also { screen.waitForIdle() }

    private fun shown(text: String) = screen.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * performScrollTo throws when the node has no scrollable parent. runCatching drops that error,
     * and the click still runs.
     */
    private fun click(text: String) = screen.onNodeWithText(text).also { runCatching { it.performScrollTo() } }.performClick().also { screen.waitForIdle() }

    @Test
    fun settingsKeepTheLanguageForTheNextStartAndOpenPrivacyLicencesOtherAppsAndPromotions() {
        hosts.detailsSaved()
        launch().use { scenario ->
            lateinit var activity: MainNavigationActivity
            scenario.onActivity { activity = it }
            click("NOT NOW")
            // The first clickable node on the invoice screen opens settings.
            screen.onAllNodes(hasClickAction()).onFirst().performClick()
            click("Language")
            click("español")
            // Choosing español stores es at once, before any restart.
            assertEquals("es", hosts.app.getPreferences().getString("app_language_code", null))
            // recreate builds a new activity, so activity is fetched again. The new one must run
            // with es both as the JVM default locale and in its resource configuration.
            scenario.recreate()
            scenario.onActivity { activity = it }
            screen.waitForIdle()
            assertEquals("es" to "es", Locale.getDefault().language to activity.resources.configuration.locales[0].language)
            assertTrue(shown("español"))

            click("Safety and privacy")
            click("Acknowledgements")
            assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
            // The only toggle on this screen starts off. Turning it on must write permission =
            // true into analytics_preferences.
            screen.onNode(isToggleable()).assertIsOff().performClick()
            assertTrue(hosts.app.getSharedPreferences("analytics_preferences", 0).getBoolean("permission", false))
            activity.onBackPressedDispatcher.onBackPressed()
            screen.waitForIdle()

            click("Other apps")
            screen.onAllNodesWithText("Install").onFirst().performClick()
            val store = shadowOf(activity).nextStartedActivityForResult.intent
            // Install opens a market link to a fixed package with a referrer, and the promotion's
            // Download below must produce the same action and data.
            assertEquals(Intent.ACTION_VIEW to "market://details?id=com.zoho.invoice&referrer=utm_source%3Dinvoice_generator_android", store.action to store.dataString)
            activity.onBackPressedDispatcher.onBackPressed()
            screen.waitForIdle()

            click("More features")
            click("Download")
            val promotion = shadowOf(activity).nextStartedActivity
            assertEquals(store.action to store.dataString, promotion.action to promotion.dataString)
            // Locale.setDefault changes the whole JVM, so the default goes back to US for tests
            // that run afterwards.
            Locale.setDefault(Locale.US)
        }
    }

    @Test
    fun theSettingsHeaderOpensTheSignUpSheetWhichHandsOverToSignInAndTheSignedInApp() {
        hosts.detailsSaved()
        launch().use { scenario ->
            lateinit var activity: MainNavigationActivity
            scenario.onActivity { activity = it }
            click("NOT NOW")
            screen.onAllNodes(hasClickAction()).onFirst().performClick()
            click("Invoice Generator - Global")
            assertTrue(shown("Never lose your invoices"))
            click("Sign up")
            // hosts completes the sign-in on the page that Sign up opened.
            hosts.signInOnTheOpenedPage()
            // The activity finishes only once sign-in has been handled, so the loop drives the
            // main looper and the Compose clock by hand, with 20 ms sleeps for work on other
            // threads, for up to 15 s. When the deadline passes, the loop just ends and the
            // sign-in assertion decides.
            val end = System.currentTimeMillis() + 15_000
            while (!activity.isFinishing && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                screen.mainClock.advanceTimeByFrame()
                Thread.sleep(20)
            }
            assertTrue(IAMOAuth2SDK.getInstance(hosts.app).isUserSignedIn())
            // The last intent the finishing activity started is launched as a new scenario. It
            // must show the saved business name in an editable field, Get started, and a welcome
            // line with the account's name.
            ActivityScenario.launch<MainNavigationActivity>(shadowOf(activity).nextStartedActivity).use {
                screen.waitForIdle()
                screen.onNode(hasText("Acme Traders") and hasSetTextAction()).assertExists()
                screen.onNodeWithText("Get started").assertExists()
                screen.onNodeWithText("Welcome, Ada Lovelace").assertExists()
            }
        }
    }

    @Test
    fun aUserOfTheEarlierAppIsToldOfTheNewScreenOnceBeforeConsent() {
        hosts.detailsSaved()
        // Removing the key, rather than setting it, is what makes launch show the new-look notice
        // before consent.
        hosts.app.getPreferences().edit().remove("should_show_new_ui_prompt").commit()
        launch().use {
            assertTrue(shown("The invoice screen has a new look. Your saved details are still here.") && !shown("Help us improve the app"))
            click("OK")
            // OK must store false. The default of true makes a missing key fail the check.
            assertFalse(hosts.app.getPreferences().getBoolean("should_show_new_ui_prompt", true))
        }
        launch().use { assertTrue(!shown("The invoice screen has a new look. Your saved details are still here.") && shown("Help us improve the app")) }
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    fun onATabletTheLayoutNoticeComesBeforeConsentAndTheStorageNoticeAfterItOnceEach() {
        hosts.detailsSaved()
        // sw800dp makes the configuration a tablet, and the storage flag makes the storage notice
        // due. The four launches expect the layout notice, then consent, then the storage notice,
        // then nothing.
        hosts.app.getPreferences().edit().putBoolean("showStorageMigrationAlert", true).commit()
        launch().use {
            assertTrue(shown("The app now has a layout made for tablets.") && !shown("Help us improve the app"))
            click("OK")
        }
        launch().use {
            assertTrue(!shown("The app now has a layout made for tablets.") && shown("Help us improve the app"))
            click("NOT NOW")
        }
        launch().use {
            assertTrue(shown("Your PDFs have moved") && !shown("Help us improve the app"))
        }
        launch().use { assertTrue(!shown("Your PDFs have moved") && !shown("Help us improve the app") && !shown("The app now has a layout made for tablets.")) }
    }
}
