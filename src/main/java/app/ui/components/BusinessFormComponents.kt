/*
 * Gives the business details form its own parameter names over the shared components, adding only
 * small bridging logic. A mandatory flag becomes isRequired. A text field without the caller's
 * error-focus state gets a private flag in its place. A dropdown pick of null is dropped, so
 * onOptionSelected only ever receives a String. Layout, validation and dialog behaviour come from
 * the called components.
 */
package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import app.invoice.ui2.ButtonWithIcon
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.TextButton
import app.invoice.ui2.TextFields
import com.zoho.invoicegenerator.R

/*
 * The form components of the business details sheet (app/app/promotion), under the names the
 * sheet calls them by, handed on to the components of app/invoice/ui2.
 */

/** A form field under its label; a mandatory one marks the label with "*". */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    label: String,
    isMandatory: Boolean = false,
    content: @Composable () -> Unit
) = app.invoice.ui2.LabeledTextField(modifier = modifier, label = label, isRequired = isMandatory, content = content)

/** A text field; [errorMessage] is the error's string resource, focused on while [showError] holds. */
@Composable
fun StyledTextField(
    modifier: Modifier = Modifier,
    text: String?,
    onTextChange: (String) -> Unit,
    isError: Boolean = false,
    errorMessage: Int? = null,
    showError: MutableState<Boolean>? = null,
    keyboardOptions: KeyboardOptions? = null,
    isLastField: Boolean = false
) {
    // Stands in when the caller passes no showError, so focusOnError always gets a state; nothing
    // here sets it, so it stays false.
    val noFocus = remember { mutableStateOf(false) }
    // Two calls so that keyboardOptions is passed only when given, and TextFields keeps its own
    // default otherwise.
    if (keyboardOptions == null) {
        TextFields(
            modifier = modifier, text = text, onTextChanged = onTextChange, isError = isError,
            errorMessageRes = errorMessage, focusOnError = showError ?: noFocus, isLastField = isLastField
        )
    } else {
        TextFields(
            modifier = modifier, text = text, onTextChanged = onTextChange, keyboardOptions = keyboardOptions,
            isError = isError, errorMessageRes = errorMessage, focusOnError = showError ?: noFocus,
            isLastField = isLastField
        )
    }
}

/** The gap between two fields, across a row or down a column. */
@Composable
fun FieldSpacer(size: Dp = dimensionResource(R.dimen.common_spacer_padding)) = Spacer(Modifier.size(size))

/** A text button that adds a section to the form. */
@Composable
fun AddTextButton(text: String, onClick: () -> Unit) = ButtonWithIcon(text = text, onClick = onClick)

/**
 * A plain text button with no icon, passing text, modifier and onClick unchanged.
 */
@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
    TextButton(text = text, modifier = modifier, onClick = onClick)

/**
 * Shares its name and package with the bodyLarge AppText. A call with only text and modifier
 * matches both, so passing color, textAlign or fontSize is the way to reach that other one.
 */
@Composable
fun AppText(text: String, modifier: Modifier = Modifier) = LineSpacedText(text = text, modifier = modifier)

/** A dropdown showing [selectedOption]; picking an option reports its text. */
@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    selectedOption: String?,
    options: List<String>,
    onOptionSelected: (String) -> Unit
) = app.invoice.ui2.DropdownField(modifier = modifier, label = selectedOption, items = options, onItemSelected = { it?.let(onOptionSelected) })

/**
 * Groups the alert dialog under the DialogUtils.showAlertDialog name the form calls; the object
 * holds no state.
 */
object DialogUtils {
    /** The form's message dialog, shown while [shouldShowDialog] holds. */
    @Composable
    fun showAlertDialog(message: String, shouldShowDialog: MutableState<Boolean>) =
        app.invoice.ui2.showAlertDialog(message = message, shouldShowDialog = shouldShowDialog)
}
