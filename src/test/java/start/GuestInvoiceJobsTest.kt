/*
 * Drives the guest invoice screen of MainNavigationActivity under Robolectric through Compose
 * semantics, then checks both what is shown and what was written to the app's preferences. Most
 * tests enter through start(), which clears onboarding and then the prompt that follows it. Text
 * fields are found by geometry: field() takes the nearest editable node below a visible label. The
 * Start object in hosts is created with each test instance and stopped after every test, and its
 * app supplies the preferences the assertions read. The last test instead pre-marks onboarding as
 * done, so the full-screen business form comes first, and reads the generated PDF back with
 * PDFBox.
 */
package start

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs.getPreferences
import com.zoho.activities.MainNavigationActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The guest jobs from the program's start: business and client details, an invoice and its totals. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h1400dp")
class GuestInvoiceJobsTest {
    /**
     * An empty rule attaches to whatever activity ActivityScenario launches, so each test chooses
     * when to launch and what preferences to write beforehand.
     */
    @get:Rule
    val screen = createEmptyComposeRule()

    /**
     * Created with every test instance; tearDown stops it after each test, and its app is the
     * context whose preferences the tests read.
     */
    private val hosts = Start()

    @After
    fun tearDown() = hosts.stop()


    /**
     * Needs exactly one node with this exact text, otherwise it fails. The wait for idle lets the
     * next lookup see the recomposed screen.
     */
    private fun click(text: String) = screen.onNodeWithText(text).performClick().also { screen.waitForIdle() }

    /** The text field that stands right under the label [label]. */
    private fun field(label: String): SemanticsNodeInteraction {
        // Finds the label's bounds. The substring search is narrowed to the first node whose
        // joined text begins with the label, so text that only contains it further in is skipped.
        // first() throws if no node's text begins with it.
        val at = screen.onAllNodesWithText(label, substring = true).fetchSemanticsNodes()
            .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString().startsWith(label) }.boundsInRoot
        // Keeps editable nodes whose top is at or below the label's bottom and that overlap it
        // horizontally, with 16 px of slack on the right, then takes the one closest below. For
        // example, with the label bottom at 100 and fields at tops 108 and 180, it picks 108.
        // minBy throws if nothing qualifies.
        val id = screen.onAllNodes(hasSetTextAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top >= at.bottom && it.boundsInRoot.right > at.left && it.boundsInRoot.left < at.right + 16 }
            .minBy { it.boundsInRoot.top - at.bottom }.id
        // Matches on the semantics id found above, which type() acts on at once.
        return screen.onNode(SemanticsMatcher("field under $label") { it.id == id })
    }

    /**
     * Replaces the field's whole content, so a prefilled value or earlier text does not remain.
     */
    private fun type(label: String, text: String) = field(label).performTextReplacement(text)

    /**
     * Launches and gets past the first-start screens in their order: Get started on onboarding,
     * then NOT NOW on the prompt after it. The caller closes the scenario through use.
     */
    private fun start() = ActivityScenario.launch(MainNavigationActivity::class.java).also {
        screen.waitForIdle()
        click("Get started")
        click("NOT NOW")
    }

    @Test
    @Config(qualifiers = "en-rIN-w360dp-h1400dp")
    fun firstStartOnboardingThenBusinessDetailsWithGstinCheckedAndDateFormat() {
        start().use {
            click("Add business details")
            type("Business Name", "Acme Traders")
            type("GSTIN", "29ABCDE1234F1Z")
            click("+ Add business address")
            type("Street", "12 MG Road")
            type("ZIP / Postal Code", "560001")
            // Clicking the current format opens the choices, and dotted is picked. The separator
            // click afterwards replaces the dots, which is why the stored format is dd/MM/yyyy
            // rather than dd.MM.yyyy.
            click("dd MMM yyyy [ 12 Mar 2022 ]")
            click("dd.MM.yyyy [ 12.03.2022 ]")
            click("/")
            click("Done")
            // The GSTIN typed above has 14 characters, so Done must keep the form open with the
            // length message. The 15-character value typed next lets it save.
            screen.onNodeWithText("The GSTIN must be 15 characters long.").assertExists()
            type("GSTIN", "29ABCDE1234F1Z5")
            click("Done")
            screen.onNodeWithText("Acme Traders", substring = true).assertExists()
            val prefs = hosts.app.getPreferences()
            assertEquals("Acme Traders", prefs.getString("org_name", null))
            assertEquals("29ABCDE1234F1Z5", prefs.getString("org_gstin_number", null))
            assertEquals("/", prefs.getString("date_format_seperator", null))
            assertEquals("dd/MM/yyyy [ 12/03/2022 ]", prefs.getString("date_format", null))
            // The saved format must reach the screen: exactly two nodes show today's date
            // formatted as dd/MM/yyyy.
            screen.onAllNodesWithText(SimpleDateFormat("dd/MM/yyyy").format(Date())).assertCountEquals(2)
        }
    }

    @Test
    @Config(qualifiers = "en-rIN-w360dp-h1400dp")
    fun clientDetailsWithPlaceOfSupply() {
        start().use {
            click("Add client details")
            type("Customer Name", "Bharat Stores")
            type("GSTIN", "18ABCDE1234F1Z5")
            // Several nodes read Choose state, so onNodeWithText would fail. The first one is
            // clicked, and the state chosen from the list that opens is stored as
            // client_place_of_supply.
            screen.onAllNodesWithText("Choose state").onFirst().performClick()
            screen.waitForIdle()
            click("Assam")
            click("Done")
            screen.onNodeWithText("Bharat Stores").assertExists()
            val prefs = hosts.app.getPreferences()
            assertEquals("Bharat Stores", prefs.getString("client_company_name", null))
            assertEquals("Assam", prefs.getString("client_place_of_supply", null))
        }
    }

    @Test
    @Config(qualifiers = "en-rIN-w360dp-h1400dp")
    fun anInvoiceWithManualNumberCurrencyAndAGstItem() {
        start().use {
            type("Invoice number", "INV-0042")
            // Clicking INR opens the currency picker, and its search box is taken as the last
            // editable node. After typing, both the box and a result row read EUR, and the last
            // EUR node is clicked as the row.
            click("INR")
            screen.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("EUR")
            screen.onAllNodesWithText("EUR").onLast().performClick()
            screen.waitForIdle()
            screen.onNodeWithText("EUR").assertExists()
            click("Add item")
            type("Item name", "Rice")
            type("HSN", "1006")
            type("Price", "100")
            type("Quantity", "2")
            type("GST", "18")
            type("Cess", "1")
            click("Done")
            screen.onNodeWithText("Rice").assertExists()
            // The item line reads quantity times price. Since 2 × 100 = 200.00, that amount must
            // appear in exactly two nodes. The 18% GST and 1% cess, which come to 36 and 2 on that
            // amount, are not among the figures checked.
            screen.onNodeWithText("2 * 100").assertExists()
            screen.onAllNodesWithText("200.00").assertCountEquals(2)
            screen.onNodeWithText("INV-0042").assertExists()
        }
    }

    /** Onboarding done and no business: the full-screen form, then its details changed in settings. */
    @Test
    fun businessDetailsOfTheFirstFormAreChangedInSettingsForTheNextPdf() {
        // commit writes synchronously, so both flags are stored before launch. With onboarding
        // marked shown and the new-UI prompt off, the first screen is the full-screen business
        // form.
        hosts.app.getPreferences().edit().putBoolean("is_on_boarding_screen_shown", true).putBoolean("should_show_new_ui_prompt", false).commit()
        ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
            lateinit var activity: MainNavigationActivity
            // The activity is kept so the test can press back and read its viewModel later.
            scenario.onActivity { activity = it }
            screen.waitForIdle()
            type("Business Name", "Acme Traders")
            click("Next")
            // After Next, the saved business name is clickable and reopens its details. The rename
            // and the address typed below replace the first form's values.
            click("Acme Traders")
            type("Business Name", "Zenith Works")
            click("+ Add business address")
            type("Street", "5 Harbour Lane")
            click("Done")
            screen.onNodeWithText("5 Harbour Lane", substring = true).assertExists()
            // Back returns to the invoice form, where the NOT NOW prompt is then answered before
            // client and item are added.
            activity.onBackPressedDispatcher.onBackPressed()
            screen.waitForIdle()
            click("NOT NOW")
            click("Add client details")
            type("Customer Name", "Bob Client")
            click("Done")
            click("Add item")
            type("Item name", "Widget")
            type("Price", "12.50")
            click("Done")
            click("Generate invoice")
            // Generation finishes in the background. The first wait is for the ready screen, and
            // the second is for lastErrorArg, which the next line reads as the path of the written
            // PDF. Each wait allows 30 s.
            screen.waitUntil(30_000) { screen.onAllNodesWithText("Your invoice is ready").fetchSemanticsNodes().isNotEmpty() }
            screen.waitUntil(30_000) { activity.viewModel.lastErrorArg != null }
            val pdf = Loader.loadPDF(File(activity.viewModel.lastErrorArg!!)).use { PDFTextStripper().getText(it) }
            // The PDF text is the failure message. Finding no Acme at all shows the first name was
            // replaced, not kept beside the new one.
            assertTrue(pdf, pdf.contains("Zenith Works") && pdf.contains("5 Harbour Lane") && !pdf.contains("Acme"))
        }
    }
}
