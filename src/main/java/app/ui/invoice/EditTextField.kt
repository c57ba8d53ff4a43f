/*
 * Renders a labeled text input: the label text is looked up from stringResId, and LabeledField
 * wraps an InvoiceTextField that receives most remaining parameters unchanged. The composable
 * keeps no text state of its own: it passes `text` in and hands each new value out through
 * onTextChanged, so the caller owns the field's content.
 */
package app.ui.invoice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import app.invoice.ui2.InvoiceTextField
import app.invoice.ui2.LabeledField
import com.zoho.invoicegenerator.R

/**
 * With the defaults enabled is false and readOnly is true, so a call that sets neither gets a
 * non-editable field; supportingTextFlag, if not given, starts from the isError value.
 */
@Composable
fun EditTextField(
    modifier: Modifier = Modifier,
    stringResId: Int,
    text: String,
    enabled: Boolean = false,
    readOnly: Boolean = true,
    singleLine: Boolean = true,
    isError: Boolean = false,
    supportingTextFlag: MutableState<Boolean> = mutableStateOf(isError),
    // Single-line fields move focus to the next field from the keyboard
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        keyboardType = KeyboardType.Text,
        imeAction = if (singleLine) ImeAction.Next else ImeAction.Default
    ),
    errorMessage: String? = null,
    maxLength: Int? = null,
    isBottom: Boolean = false,
    showIndicator: Boolean = false,
    trailingIcon: @Composable RowScope.() -> Unit = {},
    height: Dp = dimensionResource(R.dimen.edittext_height_45dp),
    placeholder: String = "",
    onTextChanged: (String) -> Unit
) {
    // enabled and readOnly reach only LabeledField; InvoiceTextField is given neither, so any
    // effect they have on editing depends on LabeledField.
    LabeledField(
        modifier = modifier,
        label = stringResource(stringResId),
        enabled = enabled,
        readOnly = readOnly
    ) {
        Column {
            // The field takes the full width of the column, and height falls back to the
            // edittext_height_45dp dimension when the caller passes none.
            InvoiceTextField(
                modifier = Modifier.fillMaxWidth(),
                value = text,
                onValueChange = { onTextChanged(it) },
                singleLine = singleLine,
                trailingIcon = trailingIcon,
                placeholder = placeholder,
                keyboardOptions = keyboardOptions,
                isError = isError,
                maxLength = maxLength,
                errorMessage = errorMessage,
                supportingTextFlag = supportingTextFlag,
                height = height,
                showIndicator = showIndicator,
                isBottom = isBottom
            )
        }
    }
}
