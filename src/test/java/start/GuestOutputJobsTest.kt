/*
 * Covers what follows a filled form: generating the invoice PDF and its preview, the Download,
 * Share and New invoice actions, the order and once-only showing of startup dialogs, and the
 * settings links. hosts.detailsSaved() stores business and client details before launch, so
 * addItemAndGenerate only dismisses the consent prompt and adds one item. Intents the app starts
 * are read from Robolectric's shadow of the activity, and the PDF is read back with PDFBox from
 * the path in the view model's lastErrorArg. Tests that launch more than once share preferences
 * between launches, so each launch sees what the previous one stored.
 */
package start

import android.content.Intent
import android.graphics.Color
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zoho.activities.MainNavigationActivity
import java.io.File
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The guest jobs after the invoice form: Generate and its preview, and the startup dialogs. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1400dp")
class GuestOutputJobsTest {
    @get:Rule
    val screen = createEmptyComposeRule()

    private val hosts = Start()

    @After
    fun tearDown() = hosts.stop()

    /**
     * Each call is a new activity on the preferences left by earlier launches in the same test.
     */
    private fun launch() = ActivityScenario.launch(MainNavigationActivity::class.java).also { screen.waitForIdle() }

    /**
     * True when at least one node has exactly this text. It never throws, so it works inside
     * waitUntil and in negative checks.
     */
    private fun shown(text: String) = screen.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Fields are matched by placeholder text together with hasSetTextAction, so a plain label with
     * the same text is not taken. The 20 s wait covers the PDF being generated in the background.
     */
    private fun addItemAndGenerate() {
        screen.onNodeWithText("NOT NOW").performClick()
        screen.onNodeWithText("Add item").performScrollTo().performClick()
        screen.onNode(hasText("Enter the item name") and hasSetTextAction()).performTextReplacement("Widget")
        // The price field starts as 0.00, and that text locates it before 12.50 replaces it.
        screen.onNode(hasText("0.00") and hasSetTextAction()).performTextReplacement("12.50")
        screen.onNodeWithText("Done").performClick()
        screen.onNodeWithText("Generate invoice").performClick()
        screen.waitUntil(20_000) { shown("Your invoice is ready") }
    }

    @Test
    fun generateGetsThePdfThenDownloadOpensItShareSendsItAndNewInvoiceStartsTheNextNumber() {
        hosts.detailsSaved()
        launch().use { scenario ->
            addItemAndGenerate()
            lateinit var activity: MainNavigationActivity
            scenario.onActivity { activity = it }
            screen.waitUntil(20_000) { activity.viewModel.lastErrorArg != null }
            val pdf = Loader.loadPDF(File(activity.viewModel.lastErrorArg!!)).use { PDFTextStripper().getText(it) }
            assertTrue(pdf, pdf.contains("Acme Traders") && pdf.contains("Bob Client") && pdf.contains("Widget") && pdf.contains("12.50"))
            screen.waitUntil(10_000) { shown("Preview") }
            // The preview bitmap is the page drawn by ShadowPdfProcessor. Every fourth pixel is
            // sampled down the column at a quarter of its width.
            val page = app.settings.ui.bitmap
            val column = (0 until page.height step 4).map { page.getPixel(page.width / 4, it) }
            // A drawn page must give a white pixel and one whose red channel is below 128, which
            // white background never has, and no preview error may be shown.
            assertTrue(!shown("The invoice preview could not be shown.") && Color.WHITE in column && column.any { Color.red(it) < 128 })

            screen.onNodeWithText("Download").performClick()
            // Robolectric removes each intent as it is read, so Download's and Share's intents are
            // taken in the order the buttons were pressed.
            val open = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_VIEW to "application/pdf", open.action to open.type)
            assertTrue(File(activity.viewModel.lastErrorArg!!).length() > 0)

            screen.onNodeWithText("Share").performClick()
            val share = shadowOf(activity).nextStartedActivityForResult.intent
            // The chooser carries the actual send intent in EXTRA_INTENT, and this is read with
            // the untyped getter.
            @Suppress("DEPRECATION") val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_CHOOSER to Intent.ACTION_SEND, share.action to sent.action)

            // New invoice must put INV-0002 in the editable number field and leave no Widget item
            // on the form.
            screen.onNodeWithText("New invoice").performClick()
            screen.waitForIdle()
            screen.onNode(hasText("INV-0002") and hasSetTextAction()).assertExists()
            assertTrue(!shown("Widget"))
        }
    }

    @Test
    @Config(qualifiers = "en-rIN-w400dp-h1400dp")
    fun startupDialogsComeOneAtATimeInTheirOrderAndOnlyOnce() {
        hosts.detailsSaved()
        launch().use {
            // Each launch is a new activity on the same preferences. The first shows only consent,
            // the second only the GST notice, and the third neither, so each dialog is stored once
            // answered.
            assertTrue(shown("Help us improve the app") && !shown("Invoices of businesses in India can carry GST."))
            screen.onNodeWithText("NOT NOW").performClick()
        }
        launch().use {
            assertTrue(!shown("Help us improve the app") && shown("Invoices of businesses in India can carry GST."))
            // ignoreCase accepts the GST notice's dismiss button whatever its letter case.
            screen.onNodeWithText("Not now", ignoreCase = true).performClick()
        }
        launch().use { assertTrue(!shown("Help us improve the app") && !shown("Invoices of businesses in India can carry GST.")) }
    }

    @Test
    fun settingsSwitchTheEditionShareTheAppRateItAndContactUsByMail() {
        hosts.detailsSaved()
        launch().use { scenario ->
            lateinit var activity: MainNavigationActivity
            scenario.onActivity { activity = it }
            screen.onNodeWithText("NOT NOW").performClick()
            // The first clickable node on the invoice screen is taken as the way into settings.
            screen.onAllNodes(hasClickAction()).onFirst().performClick()
            screen.onNodeWithText("Tell others about us").performScrollTo().performClick()
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
            screen.onNodeWithText("Rate us").performScrollTo().performClick()
            screen.waitForIdle()
            // Rate us is checked by the started component's class name only.
            assertEquals("com.zoho.activities.InvGenRatingActivity", shadowOf(activity).nextStartedActivity.component?.className)
            screen.onNode(hasText("Tell us how we can help you") and hasSetTextAction()).performTextReplacement("The PDF has no logo")
            screen.onNodeWithText("Send").performScrollTo().performClick()
            val mail = shadowOf(activity).nextStartedActivity
            // Only the action and the mailto scheme are checked, not the recipient or the typed
            // text.
            assertEquals(Intent.ACTION_SENDTO to "mailto", mail.action to mail.data?.scheme)
            screen.onNodeWithText("Edition").performClick()
            screen.onNodeWithText("India").performClick()
            screen.waitForIdle()
            // Choosing India sets the stored edition to 1, and in that edition the settings list
            // no longer shows Language.
            assertEquals(1, app.prefs.getInvoiceEdition(hosts.app))
            assertTrue(shown("India") && !shown("Language"))
        }
    }
}
