/*
 * Launches MainNavigationActivity against fresh Start hosts and checks which screen it first shows
 * for each stored state: nothing stored, saved business details, a signed-in user without or with
 * an organisation. It also checks that a guest invoice survives recreation. State is set in
 * preferences or on the hosts before each launch, since the activity picks its screen as it
 * starts.
 */
package start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.model2.InvoiceSummary
import app.prefs.getPreferences
import app.prefs.saveInvoiceDetails
import com.zoho.activities.MainNavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The program's start: which graph and screen MainNavigationActivity shows, and what it keeps. */
@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val screen = createEmptyComposeRule()

    private val hosts = Start()

    @After
    fun tearDown() = hosts.stop()

    /**
     * Waits for idle so the first screen is composed before any assertion.
     */
    private fun launch() = ActivityScenario.launch(MainNavigationActivity::class.java).also { screen.waitForIdle() }

    /**
     * Marks onboarding done and saves only a seller name, which the invoice screen then shows.
     */
    private fun businessDetailsSaved() {
        hosts.app.getPreferences().edit().putBoolean("is_on_boarding_screen_shown", true).putBoolean("should_show_new_ui_prompt", false).commit()
        saveInvoiceDetails(hosts.app, InvoiceSummary().apply { sellerDetails.name = "Acme Traders" })
    }

    @Test
    fun aFirstStartShowsOnboarding() {
        launch().use { screen.onNodeWithText("Get started").assertExists() }
    }

    @Test
    fun aStartWithBusinessDetailsSavedShowsTheInvoiceScreen() {
        businessDetailsSaved()
        launch().use {
            screen.onNodeWithText("Get started").assertDoesNotExist()
            screen.onNodeWithText("Add item").assertExists()
            // A substring match, since the seller name may sit inside a longer text.
            assertEquals(false, screen.onAllNodesWithText("Acme Traders", substring = true).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun aSignedInStartWithNoOrganisationShowsOrganisationCreation() {
        hosts.signIn()
        launch().use { screen.onNodeWithText("Business Name").assertExists() }
    }

    @Test
    fun aSignedInStartWithAnOrganisationShowsInvoiceCreation() {
        hosts.createOrganization(hosts.signIn(), "Acme Books")
        launch().use {
            // Invoice creation appears only after the organisation settings load, so it is waited
            // for up to 10 s.
            screen.waitUntil(10_000) { screen.onAllNodesWithText("Create an invoice").fetchSemanticsNodes().isNotEmpty() }
            screen.onNodeWithText("Business Name").assertDoesNotExist()
        }
    }

    @Test
    fun recreatingTheActivityKeepsTheUnsavedGuestInvoice() {
        businessDetailsSaved()
        launch().use { scenario ->
            screen.onNode(hasText("INV-0001") and hasSetTextAction()).performTextReplacement("INV-0042")
            // recreate() destroys and rebuilds the activity, so the edited number must come back
            // from saved state.
            scenario.recreate()
            screen.waitForIdle()
            screen.onNode(hasText("INV-0042") and hasSetTextAction()).assertExists()
        }
    }
}
