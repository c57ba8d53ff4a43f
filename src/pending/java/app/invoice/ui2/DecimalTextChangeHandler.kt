package app.invoice.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.settings.ui.NumberFormatUtil

/**
 * Change callback for a numeric text field. An edit is accepted only if it passes the check
 * against maxDigits.
 */
class DecimalTextChangeHandler(
    val maxDigits: Int,
    val state: MutableState<TextFieldValue>,
    val onTextChanged: (String) -> Unit
) : Function1<TextFieldValue, Unit> {

    /**
     * A rejected edit leaves both state and onTextChanged untouched, so the field keeps its
     * previous text and cursor.
     */
    override fun invoke(option: TextFieldValue) {
        val textField = option.annotatedString
        // only allow the text to be added to the field if
        // it's a valid number
        if (NumberFormatUtil.isValidEntry(maxDigits, textField.text, false, false)) {
            state.value = option
            onTextChanged.invoke(textField.text)
        }
    }
}
