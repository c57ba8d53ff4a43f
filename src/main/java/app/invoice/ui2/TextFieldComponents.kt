package app.invoice.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.zoho.invoicegenerator.R

/* The text fields that the forms call under other names, on TextFields; the first commit lacks them. */

/**
 * The app's text field under the name that the labelled edit fields call it by: TextFields with an
 * optional length cap (a longer edit is dropped), the error text shown only while
 * supportingTextFlag holds, the accent border when showIndicator is set, and Done on the keyboard
 * for the bottom field of a form.
 */
@Composable
fun InvoiceTextField(
    modifier: Modifier = Modifier,
    value: String?,
    onValueChange: (String) -> Unit,
    singleLine: Boolean = true,
    trailingIcon: (@Composable RowScope.() -> Unit)? = null,
    placeholder: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isError: Boolean = false,
    maxLength: Int? = null,
    errorMessage: String? = null,
    supportingTextFlag: MutableState<Boolean> = mutableStateOf(isError),
    height: Dp = dimensionResource(R.dimen.edittext_height_45dp),
    showIndicator: Boolean = false,
    isBottom: Boolean = false,
) {
    TextFields(
        modifier = modifier,
        text = value,
        onTextChanged = { if (maxLength == null || it.length <= maxLength) onValueChange(it) },
        singleLine = singleLine,
        trailingContent = trailingIcon,
        hint = placeholder,
        keyboardOptions = keyboardOptions,
        isError = isError,
        errorMessage = if (supportingTextFlag.value) errorMessage else null,
        height = height,
        isLastField = isBottom,
        borderColor = if (showIndicator) MaterialTheme.colorScheme.secondary else null,
    )
}

/**
 * The number field of the invoice forms: TextFields with an optional leading icon and a prefix
 * shown before the text, the error text from a string resource while isError holds, and a thin
 * progress bar under the field while showLoadingShimmer is set. A read-only field takes no edits.
 */
@Composable
fun AppTextField(
    value: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable RowScope.() -> Unit)? = null,
    prefix: String = "",
    showLoadingShimmer: Boolean = false,
    errorMessage: Int? = null,
    isError: MutableState<Boolean> = mutableStateOf(false),
    enabled: Boolean = true,
    readOnly: Boolean = false,
) {
    val leading: (@Composable () -> Unit)? = if (leadingIcon == null && prefix.isEmpty()) null else {
        {
            Row(verticalAlignment = Alignment.CenterVertically) {
                leadingIcon?.invoke()
                if (prefix.isNotEmpty()) Text(text = prefix, color = MaterialTheme.colorScheme.onPrimary)
            }
        }
    }
    Column(modifier = modifier) {
        TextFields(
            text = value,
            onTextChanged = onValueChange,
            leadingContent = leading,
            trailingContent = trailingIcon,
            isError = isError.value,
            errorMessageRes = errorMessage,
            enabled = enabled && !readOnly,
        )
        if (showLoadingShimmer) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.secondary)
        }
    }
}
