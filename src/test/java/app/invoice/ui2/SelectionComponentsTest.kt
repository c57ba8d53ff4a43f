/*
 * Compose UI tests under Robolectric for two pickers, DropdownField and optionsList. Each test
 * records what the selection callback receives and checks it once the UI is idle.
 */
package app.invoice.ui2

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The application class is not in the build yet: the plain Application stands in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectionComponentsTest {
    @get:Rule val compose = createComposeRule()

    @Test fun dropdownFieldReportsThePickedItemAndCloses() {
        val picked = mutableListOf<String?>()
        compose.setContent {
            DropdownField(label = "Currency", items = listOf("INR", "USD"), onItemSelected = { picked += it })
        }
        // The items are not composed until the field is tapped, so the menu starts closed.
        compose.onNodeWithText("USD").assertDoesNotExist()
        compose.onNodeWithText("Currency").performClick()
        compose.onNodeWithText("USD").performClick()
        // The callback receives the picked item's text exactly once.
        compose.runOnIdle { assertEquals(listOf<String?>("USD"), picked) }
        // The menu closes after the pick, so the other item is gone as well.
        compose.onNodeWithText("INR").assertDoesNotExist()
    }

    @Test fun optionsListReportsIndexAndTextOfTheTappedOption() {
        val picked = mutableListOf<Pair<Int, String>>()
        compose.setContent {
            // Index 0 starts selected. Tapping the third option reports its index, 2, together
            // with its label.
            optionsList(arrayOf("Global", "India", "Saudi Arabia"), 0) { index, text -> picked += index to text }
        }
        compose.onNodeWithText("Saudi Arabia").performClick()
        compose.runOnIdle { assertEquals(listOf(2 to "Saudi Arabia"), picked) }
    }
}
