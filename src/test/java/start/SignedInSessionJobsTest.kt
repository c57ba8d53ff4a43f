/*
 * Drives MainNavigationActivity under Robolectric through signed-in jobs: uploading and removing
 * the organisation logo, the settings screens, logging out, and how the app reacts to account
 * problems set on the invoice API. JUnit makes a new instance per test, so each test gets its own
 * Start, which signs the user in on the accounts server and creates an organisation over HTTP
 * before the activity launches; tearDown stops those hosts. Helpers reach the modules hub with one
 * tap on the top bar's gear and settings with a second. They read started intents through
 * Robolectric's shadows, draining them so the next read sees only what the following step started.
 */
package start

import android.app.Activity
import android.content.ClipData
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.activities.MainNavigationActivity
import com.zoho.invoicegenerator.R
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.invoiceapi.InvoiceApiServer

/** Jobs 7 (logo) to 10 of the signed-in flow from the start: the logo, settings and modules, session problems and the sign-in SDK's screens. */
@RunWith(AndroidJUnit4::class)
class SignedInSessionJobsTest {
    /**
     * An empty rule: each test launches its activity through ActivityScenario, and the rule only
     * finds and waits on the composed nodes.
     */
    @get:Rule
    val screen = createEmptyComposeRule()

    /**
     * A fresh Start per test starts its own servers and resets the sign-in SDK before any launch.
     */
    private val hosts = Start()
    /**
     * Set by settings() or hub() and read by logo(), so logo() works only after one of them has
     * run.
     */
    private lateinit var token: String
    private lateinit var orgId: String

    @After
    fun tearDown() = hosts.stop()

    private fun text(id: Int) = hosts.app.getString(id)
    /**
     * Polls up to 10 s for any node whose text contains the label; waitUntil throws
     * ComposeTimeoutException when it never shows.
     */
    private fun waitFor(label: String) = screen.waitUntil(10_000) { screen.onAllNodesWithText(label, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** The top bar's only icon without a text, at its top right. */
    private fun gear() {
        // Every text contains the empty string, so the negated matcher keeps exactly the
        // clickables that have no text at all.
        val icons = screen.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
        // Right minus top is largest for the node farthest right and highest: right 400, top 10
        // scores 390 and beats right 380, top 0 at 380.
        val gear = icons.maxBy { it.boundsInRoot.right - it.boundsInRoot.top }
        // Matching by semantics id clicks that one node even when other nodes look the same.
        screen.onNode(SemanticsMatcher("the gear") { it.id == gear.id }).performClick()
        screen.waitForIdle()
    }

    /** Signed in with an organisation, the activity on the settings screen. */
    private fun settings(): ActivityScenario<MainNavigationActivity> {
        token = hosts.signIn()
        orgId = hosts.createOrganization(token, "Acme Books")
        val scenario = ActivityScenario.launch(MainNavigationActivity::class.java)
        screen.waitForIdle()
        // The first tap leads to the modules hub, as in hub(); the second, on the hub's top bar,
        // opens settings, which the safety entry then proves.
        gear()
        gear()
        waitFor(text(R.string.safety_privacy))
        return scenario
    }

    /** The logo that the invoice API serves for the organisation, or null when it has none. */
    private fun logo(): ByteArray? = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(hosts.invoiceApi + "settings/logo/invoice?organization_id=$orgId")
        .header("Authorization", "Vendor-oauthtoken $token").build()).execute().use { if (it.isSuccessful) it.body!!.bytes() else null }

    /** The logo tile of the business profile (the first clickable without a text below the top bar) opens the logo sheet. */
    private fun logoSheet(): ComposeTestRule {
        // A top above 60 px skips the top bar's own icons; first throws NoSuchElementException
        // when no such tile is shown.
        val tile = screen.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes().first { it.boundsInRoot.top > 60 }
        screen.onNode(SemanticsMatcher("the logo tile") { it.id == tile.id }).performClick()
        screen.waitForIdle()
        return screen
    }

    @Test
    fun theLogoIsUploadedFromThePickedImageAndRemoved() {
        settings().use { scenario ->
            screen.onAllNodes(hasClickAction())[0].performClick()
            // The first clickable on settings leads to the business profile, recognised by the
            // organisation's name.
            waitFor("Acme Books")
            // Choosing the gallery makes the activity start a for-result content request, which is
            // read and answered below.
            logoSheet().onNodeWithText(text(R.string.gallery)).performClick()
            screen.waitForIdle()
            // The picked image as the gallery holds it.
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
            val resolver = hosts.app.contentResolver
            // The image is written to MediaStore before the result is delivered, so the picked URI
            // already holds the PNG bytes when the app reads it; insert returns null on failure,
            // hence the !!.
            val picked = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "logo.png") })!!
            resolver.openOutputStream(picked)!!.use { it.write(png) }
            // The request is taken from the shadow's queue and answered with RESULT_OK and the
            // picked URI as the result's data.
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
                assertEquals("image/*", request.intent.type)
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
            }
            // The upload reaches the server asynchronously, so the API is polled for up to 10 s
            // rather than read once.
            screen.waitUntil(10_000) { logo() != null }
            // Bytes 1 to 3 of every PNG file are the ASCII letters PNG, so this shows the server
            // holds the uploaded PNG and not some other body.
            assertEquals("PNG", String(logo()!!, 1, 3))

            // The sheet is opened again for removal, and polling until logo() is null confirms the
            // server dropped the logo.
            logoSheet().onNodeWithText(text(R.string.remove)).performClick()
            screen.waitUntil(10_000) { logo() == null }
        }
    }

    /** The last activity that the activity started (the others forgotten). */
    private fun started(scenario: ActivityScenario<MainNavigationActivity>): Intent? {
        var intent: Intent? = null
        // nextStartedActivity takes one intent off the shadow's record; clearing the rest means
        // the next call sees only intents started after this one.
        scenario.onActivity { intent = shadowOf(it).nextStartedActivity; shadowOf(it).clearNextStartedActivities() }
        return intent
    }
    /**
     * Goes back through the activity's back dispatcher, so the app's registered back handlers run
     * as for a real back press.
     */
    private fun back(scenario: ActivityScenario<MainNavigationActivity>) = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** The activity a logout starts again, waited for. */
    private fun restarted(scenario: ActivityScenario<MainNavigationActivity>): Intent {
        var restart: Intent? = null
        // Polls every 100 ms for up to 15 s, idling Compose each time, because the restart is not
        // started at the click itself; when nothing comes, the !! below fails with a
        // NullPointerException.
        val end = System.currentTimeMillis() + 15_000
        while (restart == null && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            screen.waitForIdle()
            restart = started(scenario)
        }
        return restart!!
    }

    /** A new start, signed out: the guest onboarding. */
    private fun guestStartShows() = ActivityScenario.launch<MainNavigationActivity>(Intent(hosts.app, MainNavigationActivity::class.java)).use {
        // Launched after the signed-in scenario has been closed, so the onboarding must come from
        // the state the logout left in preferences and the SDK.
        screen.waitForIdle()
        screen.onNodeWithText(text(R.string.get_started)).assertExists()
    }

    @Test
    fun settingsOpenSafetyAndOtherAppsSendTheSupportMailWithAnAttachmentAndLogOutToTheGuestStart() {
        settings().use { scenario ->
            screen.onNodeWithText(text(R.string.safety_privacy)).performClick()
            waitFor(text(R.string.privacy_policy))
            screen.onNodeWithText(text(R.string.privacy_policy)).performClick()
            screen.waitForIdle()
            // The policy opens as an intent whose data is the privacy link string itself.
            assertEquals(text(R.string.privacy_link), started(scenario)!!.dataString)
            back(scenario)

            waitFor(text(R.string.other_zoho_apps))
            // performScrollTo comes first because the entry may lie below the visible part of the
            // settings list.
            screen.onNodeWithText(text(R.string.other_zoho_apps)).performScrollTo().performClick()
            waitFor("Install")
            // The first Install button of the listed apps; its intent must use the market scheme.
            screen.onAllNodesWithText("Install")[0].performClick()
            screen.waitForIdle()
            assertEquals("market", started(scenario)!!.data!!.scheme)
            back(scenario)

            waitFor(text(R.string.logout))
            // Each read of nextStartedActivityForResult removes one request, so this loop empties
            // the queue and the next read is the attachment picker's.
            scenario.onActivity { while (shadowOf(it).nextStartedActivityForResult != null) Unit }
            // The only text field on this screen is the support message.
            screen.onNode(hasSetTextAction()).performTextReplacement("The PDF has no logo")
            // The attachment icon inside the field is laid out with no size (its paddings outgrow the field's height), so its click is performed as an action.
            screen.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction()), useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
            screen.waitForIdle()
            // Handed back as ClipData rather than through setData; the URI is never written to,
            // only expected back in the mail.
            val shot = Uri.parse("content://media/external/images/media/3")
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", shot) })
            }
            // Text containing 1 appears once the attachment is taken, so sending waits for it.
            waitFor("1")
            screen.onNodeWithText(text(R.string.send)).performScrollTo().performClick()
            screen.waitForIdle()
            val mail = started(scenario)!!
            // SEND_MULTIPLE carries attachments as an EXTRA_STREAM list; the typed message must
            // open the body, and the list must hold exactly the picked URI.
            assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
            // single() throws unless there is exactly one recipient.
            assertEquals(text(R.string.support_email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            assertEquals(true, mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The PDF has no logo"))
            assertEquals(listOf(shot), mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))

            screen.onNodeWithText(text(R.string.logout)).performScrollTo().performClick()
            screen.waitForIdle()
            // The confirm button shows the logout text in capitals.
            screen.onNodeWithText(text(R.string.logout).uppercase()).performClick()
            assertEquals(MainNavigationActivity::class.java.name, restarted(scenario).component!!.className)
            // After logout the accounts server holds no refresh token, the SDK reports no user and
            // the stored organisation id is cleared.
            assertEquals(0, hosts.accounts.refreshTokenCount())
            assertEquals(false, IAMOAuth2SDK.getInstance(hosts.app).isUserSignedIn())
            assertEquals("", hosts.app.getSharedPreferences("invoice_lite_preferences", 0).getString("org_id", ""))
        }
        guestStartShows()
    }

    @Test
    fun loggingOutFromOrganisationCreationLandsOnTheGuestStart() {
        // Signed in without an organisation, so the launch lands on organisation creation, known
        // by its Business Name field.
        hosts.signIn()
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            waitFor("Business Name")
            gear()
            // On organisation creation the gear offers the logout text directly, with no confirm
            // step before the restart.
            screen.onNodeWithText(text(R.string.logout_text)).performClick()
            assertEquals(MainNavigationActivity::class.java.name, restarted(scenario).component!!.className)
            assertEquals(false, IAMOAuth2SDK.getInstance(hosts.app).isUserSignedIn())
        }
        guestStartShows()
    }

    /** Signed in with an organisation, the activity on the modules hub (its invoices first). */
    private fun hub(): ActivityScenario<MainNavigationActivity> {
        token = hosts.signIn()
        orgId = hosts.createOrganization(token, "Acme Books")
        val scenario = ActivityScenario.launch(MainNavigationActivity::class.java)
        screen.waitForIdle()
        // A single tap on the gear leads from invoice creation to the modules hub.
        gear()
        return scenario
    }

    /**
     * About 2 s of 100 ms sleeps, each followed by idling Compose, so background network replies
     * and the UI they change have settled.
     */
    private fun settle() = repeat(20) { Thread.sleep(100); screen.waitForIdle() }

    /** The customers tab, whose list is the next call to the invoice API. */
    private fun customers() = screen.onNodeWithText(text(R.string.customer_caps)).performClick().also { settle() }

    @Test
    fun anInvalidTokenAfterTheSessionsEndedSignsTheUserOutWithTheExpiredNotice() {
        hub().use { scenario ->
            InvoiceApiServer.setAccountProblem(57, "Invalid OAuth token")
            // The user's sessions also end on the accounts server; with both, the app is expected
            // to sign the user out and show the expired notice.
            hosts.accounts.endSessions("ada@example.com")
            customers()
            waitFor(text(R.string.invoicelite_android_session_expired))
            assertEquals(false, IAMOAuth2SDK.getInstance(hosts.app).isUserSignedIn())
            screen.onNodeWithText("OK").performClick()
            settle()
            // OK on the notice starts MainNavigationActivity anew.
            assertEquals(MainNavigationActivity::class.java.name, started(scenario)!!.component!!.className)
        }
    }

    @Test
    fun anUnverifiedAccountOpensTheVerificationInfoScreen() {
        hub().use { scenario ->
            InvoiceApiServer.setAccountProblem(41, "Verify your account")
            customers()
            waitFor(text(R.string.zohoinvoice_android_account_verification_message))
            screen.onNodeWithText(text(R.string.zohoinvoice_android_account_verification_button).uppercase()).performClick()
            waitFor(text(R.string.app_name))
            // The info screen's text is HTML in a WebView.
            fun webView(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { webView(it) }
            // The shadow records the HTML last passed to loadData, which must carry the unverified
            // text.
            scenario.onActivity { assertEquals(true, shadowOf(webView(it.window.decorView)!!).lastLoadData.data.contains("is not verified yet")) }
        }
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedBeforeACallThatFindsNoNetwork() {
        // The accounts server issues tokens with this lifetime, matching the 3000 ms sleep below,
        // so the token has expired by the customers call.
        hosts.accounts.setAccessTokenLifetime(3000)
        hub().use {
            Thread.sleep(3000)
            // Stopping the invoice API makes the customers call fail on the network after the
            // token has been refreshed.
            InvoiceApiServer.stop()
            customers()
            waitFor(text(R.string.zohoinvoice_android_common_networkProblem))
            // Two POSTs to the token endpoint are expected, the count including the refresh made
            // once the lifetime ran out.
            assertEquals(2, hosts.accounts.calls.count { it == "POST /oauth/v2/token" })
        }
    }

    @Test
    fun anInvalidTokenWhileTheSessionStandsAsksToTryAgainAndKeepsTheUser() {
        hub().use {
            // The same message as in the expired-session test, but with the sessions still
            // standing the app asks to try again and keeps the user signed in.
            InvoiceApiServer.setAccountProblem(14, "Invalid OAuth token")
            customers()
            waitFor(text(R.string.zf_common_error_try_again_message))
            screen.onNodeWithText("OK").performClick()
            assertEquals(true, IAMOAuth2SDK.getInstance(hosts.app).isUserSignedIn())
        }
    }

    /** 6042 takes 41's verification dialog, with the server's own message in place of the unverified-account one. */
    @Test
    fun anotherAccountVerificationProblemAsksForItWithTheServersMessage() {
        hub().use {
            InvoiceApiServer.setAccountProblem(6042, "Verify your mobile number to go on")
            customers()
            // The server's message is shown word for word.
            waitFor("Verify your mobile number to go on")
            screen.onNodeWithText(text(R.string.zohoinvoice_android_account_verification_button).uppercase()).assertExists()
        }
    }
}
