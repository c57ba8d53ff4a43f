/*
 * Compose UI tests under Robolectric for the app's input fields. They cover TextFields with
 * numbersOnly, both with and without a decimal keyboard, EditTextField with its error line, and
 * InvoiceTextField with a length cap. Each test keeps the text in Compose state that the change
 * callback writes back. A rejected edit therefore leaves both the state and the shown text
 * unchanged.
 */
package app.invoice.ui2

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import app.ui.invoice.EditTextField
import com.zoho.invoicegenerator.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The application class is not in the build yet: the plain Application stands in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextFieldsTest {
    @get:Rule val compose = createComposeRule()

    @Test fun decimalFieldTakesANumberAndDropsAnEditThatIsNone() {
        var amount by mutableStateOf("")
        val reported = mutableListOf<String>()
        compose.setContent {
            TextFields(
                text = amount,
                onTextChanged = { reported += it; amount = it },
                numbersOnly = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
        }
        val field = compose.onNode(hasSetTextAction())
        field.performTextInput("12.5")
        // Appending gives "12.5.", which is not a number, so the callback is not called.
        field.performTextInput(".")
        // A comma as the decimal separator is refused as well.
        field.performTextReplacement("1,5")
        compose.runOnIdle { assertEquals("12.5", amount) }
        // The callback list shows that rejected edits never reach the caller at all, rather than
        // being reverted by it.
        assertEquals(listOf("12.5"), reported)
        // An empty field is always allowed, so a numeric field can be cleared.
        field.performTextReplacement("")
        compose.runOnIdle { assertEquals("", amount) }
    }

    @Test fun wholeNumberFieldDropsADecimalPoint() {
        var quantity by mutableStateOf("3")
        compose.setContent {
            TextFields(text = quantity, onTextChanged = { quantity = it }, numbersOnly = true)
        }
        // Without the Decimal keyboard type the field takes whole numbers only, so "3.5" is
        // dropped and "3" stays.
        compose.onNode(hasSetTextAction()).performTextReplacement("3.5")
        compose.runOnIdle { assertEquals("3", quantity) }
        compose.onNode(hasSetTextAction()).performTextReplacement("35")
        compose.runOnIdle { assertEquals("35", quantity) }
    }

    @Test fun requiredFieldShowsItsErrorOnlyWhileInError() {
        var error by mutableStateOf(true)
        compose.setContent {
            EditTextField(
                stringResId = R.string.transaction_number,
                text = "",
                enabled = true,
                readOnly = false,
                isError = error,
                errorMessage = "Enter the invoice number",
                onTextChanged = {},
            )
        }
        // The label comes from the string resource transaction_number, which resolves to "Invoice
        // number".
        compose.onNodeWithText("Invoice number").assertExists()
        compose.onNodeWithText("Enter the invoice number").assertExists()
        // Writing the state recomposes the field. The next finder waits for the UI to be idle, so
        // it sees the message gone.
        error = false
        compose.onNodeWithText("Enter the invoice number").assertDoesNotExist()
    }

    @Test fun fieldWithALengthCapDropsALongerEdit() {
        var text by mutableStateOf("")
        compose.setContent {
            InvoiceTextField(value = text, onValueChange = { text = it }, maxLength = 3)
        }
        val field = compose.onNode(hasSetTextAction())
        field.performTextInput("INV")
        // "INV" already fills the cap of 3. Adding "-" would make 4 characters, so the whole edit
        // is dropped rather than cut, and the node still shows "INV".
        field.performTextInput("-")
        compose.runOnIdle { assertEquals("INV", text) }
        field.assertTextEquals("INV")
    }
}
