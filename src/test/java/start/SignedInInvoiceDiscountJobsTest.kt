/*
 * Signs a user in through hosts, seeds an organisation through the invoice API, then drives the
 * signed-in invoice form and reads the saved invoice back from the same API. Settings, tax,
 * contact and item are all created before launch, so the form starts from them. waitFor polls for
 * up to 15 s. On timeout it fails with every Text line of the unmerged semantics tree joined by |,
 * which shows what was on screen. tap uses the last node with the text and scrolls to it when it
 * can.
 */
package start

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.activities.MainNavigationActivity
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "en-rGB")
class SignedInInvoiceDiscountJobsTest {
    @get:Rule
    val screen = createEmptyComposeRule()

    private val hosts = Start()

    @After
    fun tearDown() = hosts.stop()

    /** A call to the invoice API as the signed-in user. */
    private fun api(token: String, method: String, path: String, json: String?, orgId: String): JsonObject {
        // The JSON goes as a multipart form part named JSONString. GET passes null and sends no
        // body.
        val body = json?.let { MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("JSONString", it).build() }
        // organization_id is appended with ? or &, depending on whether the path already carries a
        // query.
        val url = hosts.invoiceApi + path + (if ('?' in path) "&" else "?") + "organization_id=$orgId"
        // The token goes in the Authorization header. The response body is parsed as a JSON
        // object, and use closes the response.
        return OkHttpClient().newCall(Request.Builder().url(url).header("Authorization", "Vendor-oauthtoken $token").method(method, body).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * useUnmergedTree finds texts that the merged tree folds into a parent node, and substring
     * accepts them inside longer strings.
     */
    private fun shows(text: String) = screen.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = runCatching { screen.waitUntil(15_000) { shows(text) } }.getOrElse {
        throw AssertionError("no $text on screen: " + screen.onAllNodes(isRoot(), true).printToString(Int.MAX_VALUE).lines().filter { "Text = " in it }.joinToString("|"))
    }
    private fun tap(text: String) = screen.onAllNodesWithText(text).onLast().apply { runCatching { performScrollTo() } }.performClick().also { screen.waitForIdle() }

    @Test
    fun aTenPercentDiscountLowersTheFormsTotalAndIsSavedWithTheInvoice() {
        val token = hosts.signIn()
        val org = hosts.createOrganization(token, "Acme Books")
        // Tax registration and invoice-level (entity_level) discount are set before the app
        // starts, so the form has both from its first load.
        api(token, "PUT", "organizations/$org", """{"tax_settings":{"is_tax_registered":true}}""", org)
        api(token, "PUT", "settings/preferences/discount", """{"discount_type":"entity_level"}""", org)
        api(token, "POST", "contacts", """{"contact_name":"Grace Hopper"}""", org)
        // The new tax's id ties the item to VAT at 20%.
        val vat = api(token, "POST", "settings/taxes", """{"tax_name":"VAT","tax_percentage":20}""", org)["tax"].asJsonObject["tax_id"].asString
        api(token, "POST", "items", """{"name":"Analytical Engine","rate":100,"tax_id":"$vat"}""", org)
        ActivityScenario.launch(MainNavigationActivity::class.java).use {
            screen.waitUntil(15_000) { hosts.launchClearDone() }
            tap("Select Customer")
            waitFor("Grace Hopper")
            tap("Grace Hopper")
            waitFor("Create an invoice")
            tap("Select Items")
            waitFor("Analytical Engine")
            // Index 1 among editable nodes is taken as the quantity field of the item sheet.
            screen.onAllNodes(hasSetTextAction())[1].performTextReplacement("2")
            tap("Add")
            waitFor("Subtotal")
            waitFor("VAT [20.00%]")
            // 2 × 100 = 200, plus VAT of 20% (40), gives 240.00.
            waitFor("$240.00")
            tap("$")
            // Index 1 is now taken as the discount field shown after choosing $.
            screen.onAllNodes(hasSetTextAction())[1].performTextReplacement("10")
            // A flat 10 off gives 200 − 10 = 190, and with 20% VAT that is 228.00.
            waitFor("$228.00")
            tap("%")
            // 10% off gives 200 × 0.9 = 180, and with 20% VAT that is 216.00. The stored discount
            // amount is therefore 20.00.
            waitFor("$216.00")
            tap("Save invoice")
            waitFor("Download")
            // single() asserts the organisation holds exactly one invoice.
            val id = api(token, "GET", "invoices", null, org)["invoices"].asJsonArray.single().asJsonObject["invoice_id"].asString
            val stored = api(token, "GET", "invoices/$id", null, org)["invoice"].asJsonObject
            // setScale(2) with no rounding mode throws if the API returns more than two decimals
            // that are not zero.
            assertEquals(listOf("10%", "entity_level", "20.00", "216.00"), listOf(stored["discount"].asString, stored["discount_type"].asString,
                stored["discount_amount"].asBigDecimal.setScale(2).toPlainString(), stored["total"].asBigDecimal.setScale(2).toPlainString()))
        }
    }

    /** A US organisation not registered for sales tax: its first launch stores it so, and the form adds no tax. */
    @Test
    fun anOrganisationNotRegisteredForTaxAddsNoTaxToTheFormsTotal() {
        val token = hosts.signIn()
        val org = hosts.createOrganization(token, "Acme Books")
        val vat = api(token, "POST", "settings/taxes", """{"tax_name":"VAT","tax_percentage":20}""", org)["tax"].asJsonObject["tax_id"].asString
        api(token, "POST", "items", """{"name":"Analytical Engine","rate":100,"tax_id":"$vat"}""", org)
        ActivityScenario.launch(MainNavigationActivity::class.java).use {
            // The wait also needs is_tax_registered to exist in invoice_lite_preferences, which
            // the first launch stores, before the form is used.
            screen.waitUntil(15_000) { hosts.launchClearDone() && hosts.app.getSharedPreferences("invoice_lite_preferences", 0).contains("is_tax_registered") }
            tap("Select Items")
            waitFor("Analytical Engine")
            screen.onAllNodes(hasSetTextAction())[1].performTextReplacement("2")
            tap("Add")
            waitFor("Subtotal")
            // 2 × 100 = 200.00 with no tax. The VAT line and the taxed total of 240 must both be
            // absent.
            waitFor("$200.00")
            assertFalse(shows("VAT [20.00%]") || shows("$240.00"))
        }
    }
}
