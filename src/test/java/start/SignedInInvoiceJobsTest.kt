package start

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.model2.InvoiceSummary
import app.prefs.getPreferences
import app.prefs.saveInvoiceDetails
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.activities.MainNavigationActivity
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.robolectric.annotation.Config
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

private fun idleMain() = shadowOf(android.os.Looper.getMainLooper()).idle()

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "en-rGB")
class SignedInInvoiceJobsTest {
    @get:Rule
    val screen = createEmptyComposeRule()

    private val hosts = Start()

    @After
    fun tearDown() = hosts.stop()

    private fun launch() = ActivityScenario.launch(MainNavigationActivity::class.java).also { screen.waitForIdle() }

    private fun shows(text: String) = screen.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** A call to the invoice API as the signed-in user. */
    private fun api(token: String, method: String, path: String, json: String? = null, orgId: String? = null): JsonObject {
        val url = hosts.invoiceApi + path + (if (orgId == null) "" else (if ('?' in path) "&" else "?") + "organization_id=$orgId")
        val body = json?.let { MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("JSONString", it).build() }
        return OkHttpClient().newCall(Request.Builder().url(url).header("Authorization", "Vendor-oauthtoken $token").method(method, body).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun settle() = repeat(10) { Thread.sleep(100); screen.mainClock.advanceTimeBy(200); idleMain() }
    private fun click(text: String) { screen.onAllNodesWithText(text, useUnmergedTree = true)[0].apply { runCatching { performScrollTo() } }.performClick(); settle() }
    private fun until(text: String) { val end = System.currentTimeMillis() + 15_000; while (!shows(text) && System.currentTimeMillis() < end) settle(); check(shows(text)) { "no $text on screen: " + screen.onAllNodes(androidx.compose.ui.test.isRoot(), true).printToString(Int.MAX_VALUE).lines().filter { "Text = " in it }.joinToString("|") } }
    /** Organisation creation ends by starting the activity again on the new organisation. */
    private fun restartedOnTheOrganisation() {
        val end = System.currentTimeMillis() + 15_000
        while (shadowOf(hosts.app).peekNextStartedActivity()?.component?.className != MainNavigationActivity::class.java.name && System.currentTimeMillis() < end) settle()
        launch().use { screen.mainClock.autoAdvance = false; until("Create an invoice") }
    }
    private fun organisations(token: String) = api(token, "GET", "organizations")["organizations"].asJsonArray.map { it.asJsonObject }

    @Test
    fun signingInWithNoOrganisationShowsTheFormWhichCreatesIt() {
        val token = hosts.signIn()
        launch().use {
            screen.mainClock.autoAdvance = false
            until("United Kingdom")
            screen.onAllNodes(hasSetTextAction())[0].performTextReplacement("Babbage Books")
            click("Get started")
        }
        restartedOnTheOrganisation()
        val org = organisations(token).single()
        assertEquals("Babbage Books", org["name"].asString)
        assertEquals("GBP", org["currency_code"].asString)
    }

    @Test
    fun signingInAfterGuestBusinessDetailsCreatesTheOrganisationFromThem() {
        hosts.app.getPreferences().edit().putBoolean("is_on_boarding_screen_shown", true).putBoolean("should_show_new_ui_prompt", false).commit()
        saveInvoiceDetails(hosts.app, InvoiceSummary().apply { sellerDetails.name = "Acme Traders"; sellerDetails.country = "United Kingdom" })
        val token = hosts.signIn()
        launch().use { screen.mainClock.autoAdvance = false; restartedOnTheOrganisation() }
        assertEquals(listOf("Acme Traders"), organisations(token).map { it["name"].asString })
    }

    @Test
    fun aNewInvoiceTakesThePickedCustomer() {
        val token = hosts.signIn()
        val org = hosts.createOrganization(token, "Acme Books")
        api(token, "POST", "contacts", """{"contact_name":"Grace Hopper"}""", org)
        launch().use {
            screen.mainClock.autoAdvance = false
            click("Select Customer")
            until("GH")
            click("Grace Hopper")
            until("Create an invoice")
            until("Grace Hopper")
        }
    }
}
