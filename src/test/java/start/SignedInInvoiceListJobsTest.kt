/*
 * Checks the invoice list's pull to refresh, and how clearing the search restores the full list,
 * against the hosts from Start. invoiceList() must run first. It signs in and creates the
 * organisation, a customer and two invoices. It also sets the token, org and customer fields that
 * api and invoice read. Time is moved by settle with the Compose clock's auto-advance off, and
 * until waits either for text to appear or for it to vanish.
 */
package start

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.activities.MainNavigationActivity
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 4 of the signed-in flow from the start, beside SignedInInvoiceJobsTest's list test: the pull to refresh and the search's end. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "en-rGB")
class SignedInInvoiceListJobsTest {
    @get:Rule
    val screen = createEmptyComposeRule()

    private val hosts = Start()
    /**
     * Set by invoiceList; any api call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var token: String
    private lateinit var org: String
    private lateinit var customer: String

    @After
    fun tearDown() = hosts.stop()

    private fun api(method: String, path: String, json: String? = null): JsonObject {
        val body = json?.let { MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("JSONString", it).build() }
        // organization_id is always appended after a ?, so a path must not carry its own query.
        return OkHttpClient().newCall(Request.Builder().url(hosts.invoiceApi + path + "?organization_id=$org").header("Authorization", "Vendor-oauthtoken $token").method(method, body).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * Each call adds a one-line invoice of 5 for the stored customer. Invoice numbers follow on,
     * so the third call gives INV-000003.
     */
    private fun invoice() = api("POST", "invoices", """{"customer_id":"$customer","line_items":[{"name":"Punched Cards","quantity":1,"rate":5}]}""")

    /**
     * Each of the ten rounds sleeps 100 ms of real time, steps the clock 200 ms and drains the
     * main looper.
     */
    private fun settle() = repeat(10) { Thread.sleep(100); screen.mainClock.advanceTimeBy(200); shadowOf(android.os.Looper.getMainLooper()).idle() }
    /**
     * Matches exact text only and skips the search field, so a query typed there never counts as a
     * listed invoice.
     */
    private fun shows(text: String) = screen.onAllNodes(hasText(text) and !hasSetTextAction(), true).fetchSemanticsNodes().isNotEmpty()
    private fun until(text: String, present: Boolean = true) {
        val end = System.currentTimeMillis() + 15_000
        // Polls for up to 15 seconds until the text's presence matches present; the check then
        // throws with the screen's texts.
        while (shows(text) != present && System.currentTimeMillis() < end) settle()
        check(shows(text) == present) { "$text ${if (present) "not " else ""}on screen: " + screen.onAllNodes(isRoot(), true).printToString(Int.MAX_VALUE).lines().filter { "Text = " in it }.joinToString("|") }
    }

    /** Signed in with an organisation that has two invoices, the activity on the invoice list. */
    private fun invoiceList(): ActivityScenario<MainNavigationActivity> {
        token = hosts.signIn()
        org = hosts.createOrganization(token, "Acme Books")
        customer = api("POST", "contacts", """{"contact_name":"Grace Hopper"}""")["contact"].asJsonObject["contact_id"].asString
        invoice(); invoice()
        val scenario = ActivityScenario.launch(MainNavigationActivity::class.java)
        screen.mainClock.autoAdvance = false
        until("Create an invoice")
        // The clickable node without text that lies farthest right and highest is the one that
        // opens the invoice list.
        val icons = screen.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
        val gear = icons.maxBy { it.boundsInRoot.right - it.boundsInRoot.top }
        screen.onNode(SemanticsMatcher("the gear") { it.id == gear.id }).performClick(); settle()
        until("INV-000002")
        return scenario
    }

    /** The pull starts inside the list: the refresh answers the list's own drag, and a swipe from the bars above it is not seen. */
    @Test
    fun theInvoiceListRefreshesOnAPullAndShowsItAllAgainOnceTheSearchIsCleared() {
        invoiceList().use {
            // This invoice is created after the list loaded, so it only appears once the list
            // refreshes.
            invoice()
            screen.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
            until("INV-000003")
            val search = screen.onAllNodes(hasSetTextAction())[0]
            // Submitting the query narrows the list to INV-000001.
            search.performTextReplacement("INV-000001"); search.performImeAction()
            until("INV-000003", present = false)
            // Emptying the field, without the IME action, is enough to bring every invoice back.
            search.performTextReplacement("")
            until("INV-000003")
            search.performTextReplacement("INV-000001"); search.performImeAction()
            until("INV-000003", present = false)
            // The close icon inside the search field.
            screen.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction()), true).performClick()
            until("INV-000003")
        }
    }
}
