/*
 * Drives the transaction-number dialog through Compose UI tests. The dialog starts open with
 * automatic numbering, prefix INV- and next number 7. Every OK hands (auto, prefix, next) to the
 * callback, which the test records in order.
 */
package app.ui.invoice

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The application class is not in the build yet: the plain Application stands in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionNumberDialogTest {
    @get:Rule val compose = createComposeRule()

    /**
     * Shared with the dialog, which sets it to false when OK is pressed. Reading it after OK shows
     * whether the dialog closed.
     */
    private val open = mutableStateOf(true)
    private val confirmed = mutableListOf<Triple<Boolean, String, String>>()

    private fun showDialog() = compose.setContent {
        showTransactionNumberDialog(open, true, "INV-", "7") { auto, prefix, next -> confirmed += Triple(auto, prefix, next) }
    }

    @Test fun okHandsTheChosenNumberingBackAndCloses() {
        showDialog()
        compose.onNodeWithText("I will add them manually each time").performClick()
        compose.onNodeWithText("OK").performClick()
        // runOnIdle waits for the clicks and recomposition to settle before the recorded list and
        // the open flag are read.
        compose.runOnIdle {
            assertEquals(listOf(Triple(false, "INV-", "7")), confirmed)
            assertFalse(open.value)
        }
    }

    @Test fun editedPrefixAndNumberReachTheCallback() {
        showDialog()
        // Text fields are found by their current text together with the ability to set text, so
        // the labels of the radio options are not matched.
        compose.onNode(hasSetTextAction() and hasText("INV-")).performTextReplacement("BILL/")
        compose.onNode(hasSetTextAction() and hasText("7")).performTextReplacement("42")
        compose.onNodeWithText("OK").performClick()
        compose.runOnIdle { assertEquals(listOf(Triple(true, "BILL/", "42")), confirmed) }
    }
}
