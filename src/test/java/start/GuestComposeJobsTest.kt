/*
 * Drives the guest invoice screens through the Compose test rule. GuestCompose holds the shared
 * steps, and each subclass runs under a device region qualifier that picks its edition. Steps find
 * nodes by their text, by the text a field holds, or by position under a label, and each action
 * waits for Compose to idle. start passes the two first-run prompts, and startWithDetails saves
 * seller and buyer details before that. generate taps Generate, waits, takes the file path from
 * the view model's lastErrorArg, and returns the PDF's text through PDFBox.
 */
package start

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.text.AnnotatedString
import app.model2.InvoiceSummary
import app.prefs.getPreferences
import app.prefs.saveInvoiceDetails
import java.io.File
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zoho.activities.MainNavigationActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The guest invoice's composition from the program's start: line items edited, swiped away and
 * restored, taxes by edition, notes, terms, labels and totals. Each class generates one PDF, in a
 * JVM of its own: a second Generate in one JVM (a new Application over the statics the first left)
 * got no PDF here.
 */
abstract class GuestCompose {
    @get:Rule
    val screen = createEmptyComposeRule()

    /**
     * A new set of hosts for each test instance, which tearDown stops after every test.
     */
    protected val hosts = Start()

    @After
    fun tearDown() = hosts.stop()

    /**
     * onNodeWithText fails when no node or more than one node has this exact text.
     */
    protected fun click(text: String) = screen.onNodeWithText(text).performClick().also { screen.waitForIdle() }

    /**
     * Unlike assertExists this never fails, so it can be combined with && or polled inside
     * waitUntil.
     */
    protected fun shown(text: String) = screen.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The text field that holds [text]. */
    protected fun editable(text: String) = screen.onNode(hasSetTextAction() and SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString(text)))

    /**
     * Finds the field by its current content, so that content must be unique on screen; an empty
     * string picks the only empty field.
     */
    protected fun replace(text: String, with: String) = editable(text).performTextReplacement(with).also { screen.waitForIdle() }

    /** The text field that stands right under the label [label] (a trailing "*" aside). */
    protected fun field(label: String): SemanticsNodeInteraction {
        // The label node is the last whose joined text, without a trailing "*" and trimmed, equals
        // label: "Price*" matches "Price", "Price each" does not. last throws when nothing
        // matches.
        val at = screen.onAllNodesWithText(label, substring = true).fetchSemanticsNodes()
            .last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString().removeSuffix("*").trim() == label }.boundsInRoot
        // Candidates are fields whose top is at or below the label's bottom and that overlap its
        // horizontal span, with 16 px of slack on the right. The nearest one below wins, and minBy
        // throws when there are none.
        val id = screen.onAllNodes(hasSetTextAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top >= at.bottom && it.boundsInRoot.right > at.left && it.boundsInRoot.left < at.right + 16 }
            .minBy { it.boundsInRoot.top - at.bottom }.id
        // Matching on the chosen semantics id turns the node into an ordinary interaction that can
        // be acted on.
        return screen.onNode(SemanticsMatcher("field under $label") { it.id == id })
    }

    protected fun type(label: String, text: String) = field(label).performTextReplacement(text).also { screen.waitForIdle() }

    /**
     * Every test begins past the Get started and NOT NOW prompts of a fresh start.
     */
    protected fun start() = ActivityScenario.launch(MainNavigationActivity::class.java).also {
        screen.waitForIdle()
        click("Get started")
        click("NOT NOW")
    }

    /** Business and client details as their sheets leave them, so that Generate can run; then the start. */
    protected fun startWithDetails(sellerState: String? = null, buyerState: String? = null): ActivityScenario<MainNavigationActivity> {
        // Saved before the launch so the screen reads them when it starts; the states stay null
        // except in the India test.
        saveInvoiceDetails(hosts.app, InvoiceSummary().apply {
            sellerDetails.name = "Acme Traders"; sellerDetails.state = sellerState
            buyerDetails.name = "Bob Client"; buyerDetails.state = buyerState
        })
        return start()
    }

    /** An item through its sheet; [taxes] are the tax fields' labels and rates. */
    protected fun addItem(name: String, price: String, quantity: String, vararg taxes: Pair<String, String>) {
        // Each tax label must exist in this edition's sheet, or field throws while looking for it.
        click("Add item")
        type("Item name", name)
        type("Price", price)
        type("Quantity", quantity)
        taxes.forEach { (label, rate) -> type(label, rate) }
        click("Done")
    }

    /** Generate: the text of the PDF that the PDF service replacement rendered from the request. */
    protected fun generate(scenario: ActivityScenario<MainNavigationActivity>): String {
        click("Generate invoice")
        // Waits up to 30 seconds for the ready text, then up to 30 more for the view model to hold
        // the file path.
        screen.waitUntil(30_000) { shown("Your invoice is ready") }
        lateinit var activity: MainNavigationActivity
        scenario.onActivity { activity = it }
        screen.waitUntil(30_000) { activity.viewModel.lastErrorArg != null }
        // The file at the path in lastErrorArg is loaded, and the text of all its pages is
        // extracted.
        return Loader.loadPDF(File(activity.viewModel.lastErrorArg!!)).use { PDFTextStripper().getText(it) }
    }

    /**
     * The failure message names the missing text and shows the whole PDF text.
     */
    protected fun assertInPdf(pdf: String, vararg texts: String) = texts.forEach { assertTrue("$it not in\n$pdf", pdf.contains(it)) }
}

/**
 * The 2000 dp tall screen lets the whole form fit without scrolling.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h2000dp")
class GuestComposeJobsTest : GuestCompose() {
    @Test
    fun aSavedLineItemTappedOpensForEditingAndTheChangeShows() {
        start().use {
            addItem("Rice", "100", "2")
            // A new item left with errors must not keep the list from opening its rows
            click("Add item")
            click("Done")
            // Back closes the sheet that the failed Done left open.
            Espresso.pressBack()
            screen.waitForIdle()
            click("Rice")
            screen.onNodeWithText("Edit Item").assertExists()
            type("Price", "150")
            click("Done")
            // After the edit the row shows quantity times price, 2 * 150, which is 300.00.
            screen.onNodeWithText("2 * 150").assertExists()
            // The row, the subtotal and the total
            assertEquals(3, screen.onAllNodesWithText("300.00").fetchSemanticsNodes().size)
        }
    }

    @Test
    fun aLineSwipedAwayComesBackWithUndoAndTheSheetsDeleteTakesItAway() {
        start().use {
            addItem("Rice", "100", "2")
            addItem("Oil", "50", "1")
            // A left swipe on the row removes it and brings up the undo prompt.
            screen.onNodeWithText("Rice").performTouchInput { swipeLeft() }
            screen.waitForIdle()
            assertTrue(!shown("Rice") && shown("Item deleted"))
            // With Rice gone, Oil's 50.00 shows three times: in its row, the subtotal and the
            // total.
            assertEquals(3, screen.onAllNodesWithText("50.00").fetchSemanticsNodes().size)
            click("Undo")
            screen.onNodeWithText("Rice").assertExists()
            // After undo, 100 x 2 plus 50 gives 250.00, shown in the subtotal and the total only.
            assertEquals(2, screen.onAllNodesWithText("250.00").fetchSemanticsNodes().size)
            // Delete in the item's sheet takes it away the same way
            click("Rice")
            // onLast picks the last node showing Delete, the one in the item's sheet.
            screen.onAllNodesWithText("Delete").onLast().performClick()
            screen.waitForIdle()
            assertTrue(!shown("Rice") && shown("Item deleted"))
        }
    }

    @Test
    fun globalTaxNotesTermsLabelsAndTheAutoNumberReachThePdfWithTheTotals() {
        startWithDetails().use { scenario ->
            editable("INV-0001").assertExists()
            addItem("Rice", "100", "2")
            addItem("Oil", "50", "1")
            // The only empty field at this point takes 10. 10% of the 250.00 net is 25.00 tax,
            // which makes 275.00 in all.
            replace("", "10")
            replace("Subtotal", "Net")
            replace("Tax", "Sales tax")
            replace("Total", "Amount due")
            replace("Thank you for your business.", "Paid by card")
            replace("Payment is due by the due date.", "Within 30 days")
            screen.onNodeWithText("25.00").assertExists()
            screen.onNodeWithText("275.00").assertExists()
            assertInPdf(generate(scenario), "INV-0001", "Net", "250.00", "Sales tax (10%)", "25.00", "Amount due", "275.00", "Paid by card", "Within 30 days")
            // Kept for the next invoice
            val prefs = hosts.app.getPreferences()
            assertEquals(listOf("Paid by card", "Within 30 days", "Net", "Sales tax", "Amount due"),
                listOf("notes", "terms", "sub_total_label", "global_tax_label", "total_label").map { prefs.getString(it, null) })
        }
    }
}

/** Saudi Arabia is the device's region: the Saudi edition. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "en-rSA-w360dp-h2000dp")
class GuestSaudiVatJobsTest : GuestCompose() {
    @Test
    fun saudiVatByRateOnScreenAndInThePdf() {
        startWithDetails().use { scenario ->
            addItem("Rice", "100", "2", "VAT" to "15")
            addItem("Oil", "50", "1", "VAT" to "5")
            // Rice's 200 at 15% is 30.00 VAT and Oil's 50 at 5% is 2.50, so 250.00 plus 32.50
            // gives 282.50.
            screen.onNodeWithText("VAT (15%)").assertExists()
            screen.onNodeWithText("VAT summary").assertExists()
            screen.onNodeWithText("282.50").assertExists()
            // The line's headers and the VAT summary's: the rate, then the amount
            assertInPdf(generate(scenario), "VAT (15%)", "30.00", "VAT (5%)", "2.50", "250.00", "282.50", "VAT (%) VAT Amount", "VAT (%) Taxable Amount VAT")
        }
    }
}

/** The United Arab Emirates are the device's region: the UAE edition. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "en-rAE-w360dp-h2000dp")
class GuestUaeVatJobsTest : GuestCompose() {
    @Test
    fun uaeVatInTheLineAmountsAndTheTotal() {
        startWithDetails().use { scenario ->
            addItem("Rice", "100", "2", "VAT" to "15")
            addItem("Oil", "50", "1", "VAT" to "5")
            screen.onNodeWithText("282.50").assertExists()
            // Each line amount includes its VAT: 200 + 30 = 230.00 and 50 + 2.50 = 52.50, which
            // together make 282.50.
            assertInPdf(generate(scenario), "230.00", "52.50", "282.50")
        }
    }
}

/** India is the device's region, the business in Karnataka and the client in Assam: IGST. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "en-rIN-w360dp-h2000dp")
class GuestIndiaIgstJobsTest : GuestCompose() {
    @Test
    fun igstAndCessBetweenTwoStatesOnScreenAndInThePdf() {
        startWithDetails(sellerState = "Karnataka", buyerState = "Assam").use { scenario ->
            addItem("Rice", "100", "2", "IGST" to "18", "Cess (%)" to "1")
            // 18% IGST on 200 is 36.00 and 1% cess is 2.00, so the total is 238.00.
            screen.onNodeWithText("IGST (18%)").assertExists()
            screen.onNodeWithText("238.00").assertExists()
            assertInPdf(generate(scenario), "IGST (18%)", "36.00", "CESS (1%)", "2.00", "238.00")
        }
    }
}
