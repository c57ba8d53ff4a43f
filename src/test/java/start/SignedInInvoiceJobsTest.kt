/*
 * Drives the signed-in invoice screens of MainNavigationActivity with Compose test actions under
 * Robolectric, against the hosts that Start runs. It checks the results both on screen and through
 * the invoice API. Each test signs in, seeds contacts, items, taxes or invoices through api,
 * launches the activity and taps through the flow, then reads back the stored records or the
 * intents the app started. Most tests stop the Compose clock and move it by hand: settle advances
 * it and drains the main looper, click scrolls and taps, and until or settleUntil repeat settle
 * for up to 15 s of real time. hosts is stopped after every test.
 */
package start

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.SemanticsMatcher
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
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
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import org.robolectric.annotation.Config
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Runs the tasks that are queued and due on the main looper.
 */
private fun idleMain() = shadowOf(android.os.Looper.getMainLooper()).idle()

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "en-rGB")
class SignedInInvoiceJobsTest {
    // The empty rule holds no activity of its own; it works on whatever activity launch starts.
    @get:Rule
    val screen = createEmptyComposeRule()

    // JUnit builds a new instance for each test, so each test gets fresh hosts.
    private val hosts = Start()

    @After
    fun tearDown() = hosts.stop()

    // Returns the scenario once Compose is idle; callers close it with use.
    private fun launch() = ActivityScenario.launch(MainNavigationActivity::class.java).also { screen.waitForIdle() }

    // Matches the text anywhere inside a node, in the unmerged tree, so text nested inside merged
    // nodes also counts.
    private fun shows(text: String) = screen.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** A call to the invoice API as the signed-in user. */
    private fun api(token: String, method: String, path: String, json: String? = null, orgId: String? = null): JsonObject {
        // The organisation id joins the query with & when the path already has a query, otherwise
        // with ?. For example, path invoices and id 7 give invoices?organization_id=7.
        val url = hosts.invoiceApi + path + (if (orgId == null) "" else (if ('?' in path) "&" else "?") + "organization_id=$orgId")
        // The JSON is sent as the form field JSONString of a multipart body; GET calls pass no
        // json, so they send no body.
        val body = json?.let { MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("JSONString", it).build() }
        // The reply is parsed as a JSON object whatever its HTTP status; use closes the response.
        return OkHttpClient().newCall(Request.Builder().url(url).header("Authorization", "Vendor-oauthtoken $token").method(method, body).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    // Ten rounds of 100 ms real sleep, 200 ms of Compose time and a main-looper drain: about one
    // second of real time and two seconds on the Compose clock.
    private fun settle() = repeat(10) { Thread.sleep(100); screen.mainClock.advanceTimeBy(200); idleMain() }
    /** Scrolls the node into view (the clock runs meanwhile: a scroll waits on it) and taps it. */
    private fun click(text: String, last: Boolean = false) {
        // This is a lambda, so the nodes are looked up again after the scroll has moved the tree;
        // with last set it takes the final match, otherwise the first.
        val nodes = { screen.onAllNodesWithText(text, useUnmergedTree = true).let { it[if (last) it.fetchSemanticsNodes().size - 1 else 0] } }
        screen.mainClock.autoAdvance = true
        // A node outside any scrollable container fails to scroll; runCatching lets the tap go
        // ahead anyway.
        runCatching { nodes().performScrollTo() }
        // The clock is stopped again so that, after the tap, only settle moves it.
        screen.mainClock.autoAdvance = false
        nodes().performClick(); settle()
    }
    // Settles until done holds or 15 s pass, then check throws if done still does not hold.
    private fun settleUntil(done: () -> Boolean) { val end = System.currentTimeMillis() + 15_000; while (!done() && System.currentTimeMillis() < end) settle(); check(done()) }
    // On timeout the message lists the text lines of the whole tree, so a failing run shows what
    // was on screen instead.
    private fun until(text: String) { val end = System.currentTimeMillis() + 15_000; while (!shows(text) && System.currentTimeMillis() < end) settle(); check(shows(text)) { "no $text on screen: " + screen.onAllNodes(androidx.compose.ui.test.isRoot(), true).printToString(Int.MAX_VALUE).lines().filter { "Text = " in it }.joinToString("|") } }
    /** Organisation creation ends by starting the activity again on the new organisation. */
    private fun restartedOnTheOrganisation() {
        val end = System.currentTimeMillis() + 15_000
        // peekNextStartedActivity leaves the intent queued; the loop only watches for
        // MainNavigationActivity to be started again.
        while (shadowOf(hosts.app).peekNextStartedActivity()?.component?.className != MainNavigationActivity::class.java.name && System.currentTimeMillis() < end) settle()
        // Robolectric records the restart but does not carry it out, so a new scenario is launched
        // here and awaited.
        launch().use { screen.mainClock.autoAdvance = false; until("Create an invoice") }
    }
    // Queried without an organisation id, it returns every organisation the signed-in user has.
    private fun organisations(token: String) = api(token, "GET", "organizations")["organizations"].asJsonArray.map { it.asJsonObject }

    @Test
    fun signingInWithNoOrganisationShowsTheFormWhichCreatesIt() {
        val token = hosts.signIn()
        launch().use {
            screen.mainClock.autoAdvance = false
            // Waits for United Kingdom, under this class's en-GB qualifier, before typing.
            until("United Kingdom")
            // The first text field takes the organisation's name.
            screen.onAllNodes(hasSetTextAction())[0].performTextReplacement("Babbage Books")
            click("Get started")
        }
        // The first scenario has closed by now; its restart is picked up here.
        restartedOnTheOrganisation()
        val org = organisations(token).single()
        assertEquals("Babbage Books", org["name"].asString)
        // The new organisation's currency code must be GBP.
        assertEquals("GBP", org["currency_code"].asString)
    }

    @Test
    fun signingInAfterGuestBusinessDetailsCreatesTheOrganisationFromThem() {
        // Both flags and the saved seller details are in place before launch; the test then fills
        // no form and only waits for the restart.
        hosts.app.getPreferences().edit().putBoolean("is_on_boarding_screen_shown", true).putBoolean("should_show_new_ui_prompt", false).commit()
        saveInvoiceDetails(hosts.app, InvoiceSummary().apply { sellerDetails.name = "Acme Traders"; sellerDetails.country = "United Kingdom" })
        val token = hosts.signIn()
        launch().use { screen.mainClock.autoAdvance = false; restartedOnTheOrganisation() }
        // Exactly one organisation must exist, named from the seller details.
        assertEquals(listOf("Acme Traders"), organisations(token).map { it["name"].asString })
    }

    @Test
    fun aNewInvoiceTakesThePickedCustomer() {
        val token = hosts.signIn()
        val org = hosts.createOrganization(token, "Acme Books")
        api(token, "POST", "contacts", """{"contact_name":"Grace Hopper"}""", org)
        launch().use {
            screen.mainClock.autoAdvance = false
            // No tap is made until the hosts report launchClearDone.
            settleUntil(hosts::launchClearDone)
            click("Select Customer")
            // Waits for GH before tapping the customer's name.
            until("GH")
            click("Grace Hopper")
            until("Create an invoice")
            // Back on the invoice form, the picked customer's name is shown.
            until("Grace Hopper")
        }
    }


    @Test
    fun aNewInvoiceWithPickedItemsIsSavedAndShown() {
        val token = hosts.signIn()
        val org = hosts.createOrganization(token, "Acme Books")
        api(token, "POST", "contacts", """{"contact_name":"Grace Hopper"}""", org)
        api(token, "POST", "items", """{"name":"Analytical Engine","rate":100}""", org)
        api(token, "POST", "items", """{"name":"Punched Cards","rate":5}""", org)
        // Tax registration is turned on before the VAT tax is created.
        api(token, "PUT", "organizations/$org", """{"tax_settings":{"is_tax_registered":true}}""", org)
        api(token, "POST", "settings/taxes", """{"tax_name":"VAT","tax_percentage":20}""", org)
        // Unlike until and click, these helpers leave the Compose clock running and tap the last
        // match.
        fun waitFor(text: String) = screen.waitUntil(15_000) { shows(text) }
        fun tap(text: String) = screen.onAllNodesWithText(text).onLast().apply { runCatching { performScrollTo() } }.performClick().also { screen.waitForIdle() }
        launch().use {
            screen.waitUntil(15_000) { hosts.launchClearDone() }
            tap("Select Customer")
            waitFor("Grace Hopper")
            tap("Grace Hopper")
            waitFor("Create an invoice")
            tap("Select Items")
            waitFor("Punched Cards")
            // On the item picker, the second text field is the quantity.
            screen.onAllNodes(hasSetTextAction())[1].performTextReplacement("2")
            tap("Add")
            waitFor("2 × 100.00")
            // Tapping the line opens its editor, where the rate 100.00 becomes 120 and VAT is
            // picked.
            tap("2 × 100.00")
            waitFor("Select a Tax")
            screen.onNode(hasSetTextAction() and hasText("100.00")).performTextReplacement("120")
            tap("Select a Tax")
            tap("VAT [20%]")
            tap("Save")
            waitFor("2 × 120")
            // On the invoice form, the second text field holds the notes.
            screen.onAllNodes(hasSetTextAction())[1].performTextReplacement("Thank you for your custom")
            tap("Save invoice")
            waitFor("Download")
            waitFor("INV-000001")
            val id = api(token, "GET", "invoices", null, org)["invoices"].asJsonArray.single().asJsonObject["invoice_id"].asString
            val stored = api(token, "GET", "invoices/$id", null, org)["invoice"].asJsonObject
            val line = stored["line_items"].asJsonArray.single().asJsonObject
            // Two at 120 make 240, and VAT at 20% adds 48, giving 288.00. Quantity and rate drop
            // trailing zeros, so 2.0 and 120.00 compare as 2 and 120; the total is fixed to two
            // decimal places.
            assertEquals(listOf("Grace Hopper", "Analytical Engine", "2", "120", "VAT", "288.00", "Thank you for your custom", "sent"),
                listOf(stored["customer_name"].asString, line["name"].asString, line["quantity"].asBigDecimal.stripTrailingZeros().toPlainString(), line["rate"].asBigDecimal.stripTrailingZeros().toPlainString(),
                    line["tax_name"]?.asString, stored["total"].asBigDecimal.setScale(2).toPlainString(), stored["notes"].asString, stored["status"].asString))
        }
    }

    /** A phone's height: the promotion sheet's body does not scroll, and its button sits at the bottom. */
    @Test
    @Config(qualifiers = "+w411dp-h891dp")
    fun theTenthSaveOpensTheAppPromotionAndAUsageCountOfThreePromptsForARating() {
        val token = hosts.signIn()
        val org = hosts.createOrganization(token, "Acme Books")
        api(token, "POST", "contacts", """{"contact_name":"Grace Hopper"}""", org)
        api(token, "POST", "items", """{"name":"Punched Cards","rate":5}""", org)
        fun waitFor(text: String) = screen.waitUntil(15_000) { shows(text) }
        // A picker's list may still be recomposing: a row that left the tree before the click is tapped again.
        fun tap(text: String) = screen.waitUntil(15_000) { runCatching { screen.onAllNodesWithText(text).onLast().apply { runCatching { performScrollTo() } }.performClick() }.isSuccess }.also { screen.waitForIdle() }
        // The rating prompt starts the rating screen from a timer half a second after the save.
        fun started() = run { Thread.sleep(700); idleMain(); generateSequence { shadowOf(hosts.app).nextStartedActivity }.toList() }
        val rating = "com.zoho.activities.InvGenRatingActivity"
        launch().use { scenario ->
            screen.waitUntil(15_000) { hosts.launchClearDone() }
            // Ten full invoices, each one started from the form.
            for (save in 1..10) {
                tap("Select Customer")
                waitFor("Grace Hopper")
                tap("Grace Hopper")
                waitFor("Select Items")
                tap("Select Items")
                waitFor("Punched Cards")
                // The picker's list may still be recomposing: the quantity is typed once its field stands.
                screen.waitUntil(15_000) { runCatching { screen.onAllNodes(hasSetTextAction())[1].performTextReplacement("1") }.isSuccess }
                tap("Add")
                waitFor("1 × 5.00")
                tap("Save invoice")
                waitFor("Download")
                // %06d pads the save count to six digits: save 7 gives INV-000007.
                waitFor("INV-%06d".format(save))
                // The usage count starts at 1 and each save adds one: 3 on every second save, which prompts and restarts it at 1.
                assertEquals("save $save", if (save % 2 == 0) listOf(rating) else listOf(), started().map { it.component?.className })
                // Before the tenth save the promotion sheet stays closed, and back returns to the
                // form for the next invoice.
                if (save < 10) {
                    assertEquals("save $save", false, shows("Try the invoicing app"))
                    scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                    waitFor("Select Customer")
                }
            }
            waitFor("Try the invoicing app")
            tap("Try the invoicing app")
            // The tenth save's rating intent was already drained by the check above, so the store
            // intent is the only one left.
            val store = started().single()
            // A VIEW intent that opens the other app's store page.
            assertEquals(Intent.ACTION_VIEW to "market://details?id=com.zoho.invoice", store.action to store.dataString)
            // The sheet closed on the way to the store, and the details of the tenth invoice stay.
            assertEquals(false to true, shows("Try the invoicing app") to shows("INV-000010"))
        }
    }

    // Native graphics lets the dialog be drawn into real pixels for the colour check below.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anInvoicesDetailsDownloadShareMarkPaidUnpaidEditAndDelete() {
        val token = hosts.signIn()
        val org = hosts.createOrganization(token, "Acme Books")
        // The customer and invoice ids are taken from the API replies.
        val customer = api(token, "POST", "contacts", """{"contact_name":"Grace Hopper"}""", org)["contact"].asJsonObject["contact_id"].asString
        val invoice = api(token, "POST", "invoices", """{"customer_id":"$customer","line_items":[{"name":"Analytical Engine","quantity":2,"rate":100}]}""", org)["invoice"].asJsonObject["invoice_id"].asString
        fun stored() = api(token, "GET", "invoices/$invoice", null, org)
        launch().use {
            screen.mainClock.autoAdvance = false
            until("Create an invoice")
            // Every text contains the empty string, so this keeps only the clickable nodes that
            // have no text at all, which are the icons.
            val icons = screen.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
            // Right minus top is largest for the icon furthest right and highest up, which is
            // taken as the gear.
            val gear = icons.maxBy { it.boundsInRoot.right - it.boundsInRoot.top }
            screen.onNode(SemanticsMatcher("the gear") { it.id == gear.id }).performClick(); settle()
            until("INV-000001")
            click("INV-000001")
            until("Download")
            click("Download")
            // Download opens the PDF with a VIEW intent.
            shadowOf(hosts.app).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to "application/pdf", it.action to it.type) }
            click("Share")
            // Share starts an intent that carries a SEND of the PDF in EXTRA_INTENT.
            shadowOf(hosts.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.let { assertEquals(Intent.ACTION_SEND to "application/pdf", it.action to it.type) }
            click("Mark as paid")
            until("More")
            // Once More shows, the stored status must be paid.
            assertEquals("paid", stored()["invoice"].asJsonObject["status"].asString)
            click("More")
            click("Mark as unpaid")
            until("Received the payment?")
            // Marking the invoice unpaid brings its stored status back to draft.
            assertEquals("draft", stored()["invoice"].asJsonObject["status"].asString)
            click("Edit")
            until("Generate invoice")
            // The notes field is the second text field on the edit form.
            screen.onAllNodes(hasSetTextAction())[1].performTextReplacement("Paid by cheque")
            click("Generate invoice")
            until("Download")
            assertEquals("Paid by cheque", stored()["invoice"].asJsonObject["notes"].asString)
            click("Delete")
            // The dialog's button is drawn in the blue accent, not in white on the dialog's white
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            // Draws the dialog's whole window into an ARGB bitmap.
            val drawn = android.graphics.Bitmap.createBitmap(dialog.width, dialog.height, android.graphics.Bitmap.Config.ARGB_8888).also { dialog.draw(android.graphics.Canvas(it)) }
            // The last Delete node is the dialog's button; its window bounds index into the
            // bitmap.
            val button = screen.onAllNodesWithText("Delete", useUnmergedTree = true).onLast().fetchSemanticsNode().boundsInWindow
            // Passes if any pixel inside the button's bounds has a blue value more than 60 above
            // its red value.
            assertTrue((button.left.toInt() until button.right.toInt()).any { x ->
                (button.top.toInt() until button.bottom.toInt()).any { y -> drawn.getPixel(x, y).let { android.graphics.Color.blue(it) - android.graphics.Color.red(it) > 60 } }
            })
            // The last Delete node is the dialog's button, and tapping it confirms the delete.
            click("Delete", last = true)
            until("INVOICES")
            // After the delete, the invoice's GET must answer with code 1002.
            assertEquals(1002, stored()["code"].asInt)
        }
    }

    @Test
    fun eachInvoicesFirstDownloadSavesItsPdfToTheDownloadsFolder() {
        val token = hosts.signIn()
        val org = hosts.createOrganization(token, "Acme Books")
        val customer = api(token, "POST", "contacts", """{"contact_name":"Grace Hopper"}""", org)["contact"].asJsonObject["contact_id"].asString
        // Two identical invoices, numbered INV-000001 and INV-000002.
        repeat(2) { api(token, "POST", "invoices", """{"customer_id":"$customer","line_items":[{"name":"Punched Cards","quantity":1,"rate":5}]}""", org) }
        launch().use { scenario ->
            screen.mainClock.autoAdvance = false
            until("Create an invoice")
            val icons = screen.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
            val gear = icons.maxBy { it.boundsInRoot.right - it.boundsInRoot.top }
            // The gear is found the same way as in the test above.
            screen.onNode(SemanticsMatcher("the gear") { it.id == gear.id }).performClick(); settle()
            for (number in listOf("INV-000001", "INV-000002")) {
                until(number)
                click(number)
                until("Download")
                click("Download")
                // The first download (here or in an earlier test) sets the process-wide flag; the next invoice must still be copied.
                if (number == "INV-000002") assertEquals(true, java.io.File(app.files.getPdfPath(hosts.app, number)).exists())
                // Goes back to the list before opening the next invoice.
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle()
            }
        }
    }

    @Test
    fun theInvoiceListShowsTheOutstandingAmountPagesSearchesAndFilters() {
        val token = hosts.signIn()
        val org = hosts.createOrganization(token, "Acme Books")
        val customer = api(token, "POST", "contacts", """{"contact_name":"Grace Hopper"}""", org)["contact"].asJsonObject["contact_id"].asString
        fun invoice(rate: Int) = api(token, "POST", "invoices", """{"customer_id":"$customer","line_items":[{"name":"Punched Cards","quantity":1,"rate":$rate}]}""", org)["invoice"].asJsonObject
        // The oldest invoice, paid, is the last of 201: on the list's second page of 200.
        val paid = invoice(7)["invoice_id"].asString
        // The payment applies the full 7 to that invoice, leaving it paid.
        api(token, "POST", "customerpayments", """{"customer_id":"$customer","amount":7,"payment_mode":"Cash","date":"2026-01-01","invoices":[{"invoice_id":"$paid","amount_applied":7}]}""", org)
        // This makes 201 invoices in all; the 200 unpaid ones at 1 each give the $200.00
        // outstanding that is awaited below.
        repeat(200) { invoice(1) }
        launch().use {
            screen.mainClock.autoAdvance = false
            until("Create an invoice")
            val icons = screen.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
            val gear = icons.maxBy { it.boundsInRoot.right - it.boundsInRoot.top }
            screen.onNode(SemanticsMatcher("the gear") { it.id == gear.id }).performClick(); settle()
            // Runs up to four rounds of until, 15 s each, and ignores their failures; the next
            // line fails if the amount never shows.
            repeat(4) { runCatching { until("Outstanding receivables") } }
            until("$200.00")
            // Paging: the oldest invoice is on the second page.
            screen.mainClock.autoAdvance = true
            // Scrolling to INV-000001 makes the list load its second page; the next line returns
            // to the top.
            screen.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("INV-000001"))
            screen.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
            screen.mainClock.autoAdvance = false
            val search = screen.onAllNodes(hasSetTextAction())[0]
            // The IME action submits the search.
            search.performTextReplacement("INV-000150"); search.performImeAction(); settle()
            // The search field itself holds the text, so nodes with a set-text action are left
            // out.
            val found = { screen.onAllNodes(hasText("INV-000150") and !hasSetTextAction(), true).fetchSemanticsNodes().isNotEmpty() }
            // Waits until the result shows and the neighbouring INV-000151 has gone from the list.
            settleUntil { found() && !shows("INV-000151") }
            // The filter button: the icon right of the search field.
            val field = search.fetchSemanticsNode().boundsInRoot
            // Takes the first Image node that starts at the field's right edge, less one pixel,
            // and whose top lies above the field's bottom.
            val filter = screen.onAllNodes(hasContentDescription("Image"), true).fetchSemanticsNodes().first { it.boundsInRoot.left >= field.right - 1 && it.boundsInRoot.top < field.bottom }
            screen.onNode(SemanticsMatcher("the filter") { it.id == filter.id }, true).performClick(); settle()
            // Taps the last Paid match, from the filter's options.
            click("Paid", last = true)
            // The search stays: no paid invoice matches it.
            settleUntil { !found() }
            // The chosen filter is stored in the app's preferences as PAID.
            assertEquals("PAID", hosts.app.getSharedPreferences("invoice_lite_preferences", 0).getString("invoice_filter_preference", null))
        }
    }
}
