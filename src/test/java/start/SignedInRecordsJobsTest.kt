/*
 * Exercises the items, customers and business profile screens against the hosts from Start, and
 * checks each save, edit and delete through the invoice API as well as on screen. modules() must
 * run first. It sets token and orgId, which call reads, applies the organisation's settings and
 * opens the modules screen through the gear icon. Labels come from string resources through
 * text(), so lookups follow the app's own wording. Unlike the other signed-in tests, these let the
 * Compose clock advance by itself and wait with waitForIdle and 10-second waitUntil calls.
 */
package start

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.activities.MainNavigationActivity
import com.zoho.invoicegenerator.R
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 5 to 7 of the signed-in flow from the start: items, customers and the business profile, reached through the modules hub and the settings. */
@RunWith(AndroidJUnit4::class)
class SignedInRecordsJobsTest {
    @get:Rule
    val screen = createEmptyComposeRule()

    private val hosts = Start()
    /**
     * Set by modules(); any call made before that throws UninitializedPropertyAccessException.
     */
    private lateinit var token: String
    private lateinit var orgId: String

    @After
    fun tearDown() = hosts.stop()

    private fun text(id: Int) = hosts.app.getString(id)

    private fun call(method: String, path: String, json: String? = null): JsonObject {
        val body = json?.let { MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("JSONString", it).build() }
        // The organisation joins any existing query. For example, "items" gives
        // "items?organization_id=" followed by the id, while "contacts/editpage?contact_id=5" is
        // joined with &.
        val url = hosts.invoiceApi + path + (if ("?" in path) "&" else "?") + "organization_id=$orgId"
        return OkHttpClient().newCall(Request.Builder().url(url).header("Authorization", "Vendor-oauthtoken $token").method(method, body).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Signed in with an organisation (its country and tax registration as given), the activity on the modules screen. */
    private fun modules(organisation: String = """{"tax_settings":{"is_tax_registered":true}}"""): ActivityScenario<MainNavigationActivity> {
        token = hosts.signIn()
        orgId = hosts.createOrganization(token, "Acme Books")
        // The PUT lands before the launch, so the app reads the updated organisation.
        call("PUT", "organizations/$orgId", organisation)
        val scenario = ActivityScenario.launch(MainNavigationActivity::class.java)
        screen.waitForIdle()
        // The invoice form's only icon without a text, at its top right: the gear to the modules.
        val icons = screen.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
        // right minus top is largest for the icon farthest right and nearest the top.
        val gear = icons.maxBy { it.boundsInRoot.right - it.boundsInRoot.top }
        screen.onNode(SemanticsMatcher("the gear") { it.id == gear.id }).performClick()
        screen.waitForIdle()
        return scenario
    }

    /**
     * Finds a tab by its resource text, taps it and lets the UI settle.
     */
    private fun tab(id: Int) = screen.onNodeWithText(text(id)).performClick().also { screen.waitForIdle() }
    /**
     * The add button is the clickable "Image" node that is not an editable field.
     */
    private fun addButton() = screen.onNode(hasClickAction() and hasContentDescription("Image") and !hasSetTextAction())
    /**
     * Editable fields expose their label as text, so a field is found by a substring of that
     * label.
     */
    private fun field(label: String) = screen.onNode(hasSetTextAction() and hasText(label, substring = true))
    private fun search(query: String) {
        // Back on a list: its search field is the only one.
        screen.waitUntil(10_000) { screen.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
        screen.onNode(hasSetTextAction()).performTextReplacement(query)
        // The IME action submits the query.
        screen.onNode(hasSetTextAction()).performImeAction()
        screen.waitForIdle()
    }
    /**
     * Matches substrings; waitUntil throws after 10 seconds.
     */
    private fun waitFor(label: String) = screen.waitUntil(10_000) { screen.onAllNodesWithText(label, substring = true).fetchSemanticsNodes().isNotEmpty() }
    private fun waitGone(label: String) = screen.waitUntil(10_000) { screen.onAllNodesWithText(label, substring = true).fetchSemanticsNodes().isEmpty() }

    @Test
    fun itemsAreListedSearchedCreatedWithANewTaxEditedAndDeleted() {
        modules().use {
            tab(R.string.items_caps)
            addButton().performClick()
            screen.waitForIdle()
            field(text(R.string.item_name_label)).performTextReplacement("Widget")
            field(text(R.string.price_label)).performTextReplacement("12.50")
            screen.onNodeWithText(text(R.string.new_tax)).performClick()
            screen.waitForIdle()
            // Indexes 3 and 4 are the new tax sheet's name and rate fields, which come after the
            // item form's own fields.
            val sheetFields = screen.onAllNodes(hasSetTextAction())
            sheetFields[3].performTextReplacement("City tax")
            sheetFields[4].performTextReplacement("8")
            // The last Save belongs to the sheet, which sits on top of the item form.
            screen.onAllNodesWithText(text(R.string.save)).onLast().performClick()
            // Matching "City tax [8" as a substring leaves the rest of the tax's label free.
            waitFor("City tax [8")
            // With the sheet closed, only the item form's Save is left.
            screen.onNodeWithText(text(R.string.save)).performClick()
            waitFor("Widget")
            // single() also checks that exactly one item was created.
            val item = call("GET", "items").getAsJsonArray("items").single().asJsonObject
            assertEquals("Widget", item["name"].asString)
            assertEquals("City tax", item["tax_name"].asString)

            // A query with no match empties the list, and a prefix then finds the item again.
            search("Gadget")
            waitGone("Widget")
            search("Wid")
            waitFor("Widget")

            screen.onNodeWithText("Widget", useUnmergedTree = true).performClick()
            // The stored price 12.50 is awaited as "12.5", a substring that matches however many
            // decimals the form shows.
            waitFor("12.5")
            field(text(R.string.price_label)).performTextReplacement("15")
            screen.onNodeWithText(text(R.string.save)).performClick()
            // Polls the server until the edited rate arrives; meanwhile, single() fails if the
            // item count is not one.
            screen.waitUntil(10_000) { call("GET", "items").getAsJsonArray("items").single().asJsonObject["rate"].asDouble == 15.0 }

            screen.waitUntil(10_000) { screen.onAllNodesWithText("Widget", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            screen.onNodeWithText("Widget", useUnmergedTree = true).performClick()
            waitFor(text(R.string.delete))
            screen.onNodeWithText(text(R.string.delete)).performClick()
            // The deletion is awaited on the server before it is awaited in the list.
            screen.waitUntil(10_000) { call("GET", "items").getAsJsonArray("items").isEmpty }
            waitGone("Widget")
        }
    }

    @Test
    fun customersAreListedSearchedCreatedWithAddressAndGstEditedAndDeleted() {
        // Creates an organisation in Karnataka, India, that is registered for tax, so the customer
        // form offers a GSTIN field.
        modules("""{"address":{"country_code":"IN","state":"Karnataka"},"tax_settings":{"is_tax_registered":true,"tax_reg_no":"29ABCDE1234F1Z5"}}""").use {
            tab(R.string.customer_caps)
            addButton().performClick()
            // The form counts as ready once the GSTIN label shows.
            waitFor(text(R.string.gstin_number_label))
            field(text(R.string.client_name_label)).performTextReplacement("Bharat Traders")
            field(text(R.string.gstin_number_label)).performTextReplacement("29AABCB1234C1Z5")
            field(text(R.string.street_label)).performTextReplacement("1 MG Road")
            field(text(R.string.city)).performTextReplacement("Bengaluru")
            // The first Save on screen belongs to the form.
            screen.onAllNodesWithText(text(R.string.save))[0].performClick()
            screen.waitUntil(10_000) { call("GET", "customers").getAsJsonArray("contacts").size() == 1 }
            val id = call("GET", "customers").getAsJsonArray("contacts").single().asJsonObject["contact_id"].asString
            // The contact's full record, including gst_treatment and the billing address, comes
            // from the edit page endpoint.
            val customer = call("GET", "contacts/editpage?contact_id=$id").getAsJsonObject("contact")
            assertEquals("Bharat Traders", customer["contact_name"].asString)
            assertEquals("29AABCB1234C1Z5", customer["gst_no"].asString)
            assertEquals("business_gst", customer["gst_treatment"].asString)
            assertEquals("Bengaluru", customer.getAsJsonObject("billing_address")["city"].asString)

            search("Acme")
            waitGone("Bharat Traders")
            search("Bharat")
            waitFor("Bharat Traders")

            screen.onNodeWithText("Bharat Traders").performClick()
            waitFor("1 MG Road")
            field(text(R.string.email)).performTextReplacement("ravi@bharat.in")
            screen.onAllNodesWithText(text(R.string.save))[0].performClick()
            // While the email is missing, the ?. yields null and the wait keeps polling.
            screen.waitUntil(10_000) { call("GET", "contacts/editpage?contact_id=$id").getAsJsonObject("contact")["email"]?.asString == "ravi@bharat.in" }

            // The form counts as closed once its GSTIN label is gone from the screen.
            waitGone(text(R.string.gstin_number_label))
            waitFor("ravi@bharat.in")
            screen.onNodeWithText("Bharat Traders").performClick()
            waitFor("1 MG Road")
            // The delete icon is found by its content description; the last node with the Delete
            // text then confirms.
            screen.onNode(hasContentDescription("Delete") and hasClickAction()).performClick()
            screen.onAllNodesWithText(text(R.string.delete)).onLast().performClick()
            // Polls until the server lists no customers.
            screen.waitUntil(10_000) { call("GET", "customers").getAsJsonArray("contacts").isEmpty }
            waitGone("Bharat Traders")
        }
    }

    /**
     * On the modules screen, the same gear heuristic opens the settings, which count as ready once
     * the safety and privacy label shows.
     */
    private fun settings() {
        val icons = screen.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
        val gear = icons.maxBy { it.boundsInRoot.right - it.boundsInRoot.top }
        screen.onNode(SemanticsMatcher("the gear") { it.id == gear.id }).performClick()
        waitFor(text(R.string.safety_privacy))
    }

    @Test
    fun theBusinessProfileShowsItsDetailsAndSavesThem() {
        modules().use {
            settings()
            // The first card of the settings: the organisation, which opens the business profile.
            screen.onAllNodes(hasClickAction())[0].performClick()
            waitFor("Acme Books")
            // A time zone text containing "(GMT" shows that the profile's details have loaded.
            waitFor("(GMT")
            screen.onAllNodes(hasSetTextAction())[0].performTextReplacement("Acme Books and Co")
            screen.onNodeWithText(text(R.string.save)).performClick()
            // The rename is checked on the server, polling for up to 10 seconds.
            screen.waitUntil(10_000) { call("GET", "organizations/$orgId").getAsJsonObject("organization")["name"].asString == "Acme Books and Co" }
        }
    }
}
