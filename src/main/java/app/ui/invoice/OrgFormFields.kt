/*
 * Provides the form's field composables, each of which shows a value owned by the caller and
 * reports edits and picks back through callbacks. Whether a field's menu is open is local
 * remembered state, set by focus, typing or taps and cleared on a pick or dismiss. The
 * autocomplete field filters its list by the typed text, while the dropdown reports the index of
 * the picked entry. BaseScreen stacks the content, a loading spinner and a message dialog in one
 * Box, and the caller decides when the dialog goes away.
 */
package app.ui.invoice

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.navigation.NavController
import app.invoice.ui2.DueDateField
import com.zoho.invoicegenerator.R
import app.ui.theme.accentTextButtonColors
import app.ui.theme.accentTextFieldColors

/*
 * The fields of the organisation form: a labelled text field, an autocomplete field over a list, a
 * dropdown, a date field, two fields side by side, and the screen frame with its loading overlay
 * and message dialog.
 */

/** A labelled text field; requestFocus is the form's flag that shows the field errors. */
@Composable
fun EditTextField(
    modifier: Modifier = Modifier,
    label: Int,
    value: String?,
    isEnabled: Boolean = true,
    isRequired: Boolean = false,
    hasError: Boolean = false,
    requestFocus: MutableState<Boolean>? = null,
    error: String? = null,
    hasNumeric: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        keyboardType = if (hasNumeric) KeyboardType.Number else KeyboardType.Text,
        imeAction = ImeAction.Next,
    ),
    onValueChange: (String) -> Unit,
) {
    // This hands on to the EditTextField overload that takes stringResId. A disabled field is also
    // read-only, and a required one gets "*" as its placeholder. Without requestFocus, a flag
    // remembered from the first hasError is used, and later hasError changes do not update it.
    EditTextField(
        modifier = modifier,
        stringResId = label,
        text = value ?: "",
        enabled = isEnabled,
        readOnly = !isEnabled,
        isError = hasError,
        supportingTextFlag = requestFocus ?: remember { mutableStateOf(hasError) },
        keyboardOptions = keyboardOptions,
        errorMessage = error,
        placeholder = if (isRequired) "*" else "",
        onTextChanged = onValueChange,
    )
}

/**
 * A text field that offers the entries of list that hold the typed text; picking one reports it
 * through onItemSelected.
 */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    label: Int,
    value: String?,
    hint: String = "",
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
    list: List<String>?,
    allowCustomValue: Boolean = true,
    isRequired: Boolean = false,
    hasError: Boolean = false,
    error: Int? = null,
    isLastField: Boolean = false,
    showDropdown: Boolean = true,
    requestFocus: MutableState<Boolean>? = null,
    trailingIcon: @Composable () -> Unit = {},
    onValueChange: (String) -> Unit,
    onItemSelected: (String) -> Unit,
) {
    // This is local to each field, so two autocomplete fields open and close independently.
    var expanded by remember { mutableStateOf(false) }
    val text = value ?: ""
    // A blank text matches everything; otherwise the match is a case-insensitive contains. With
    // ["Apple", "Grape"], typing "ap" keeps both and "pp" keeps only Apple. A null list gives no
    // matches, so the menu never opens.
    val matches = list.orEmpty().filter { text.isBlank() || it.contains(text, ignoreCase = true) }
    Column(modifier = modifier.padding(bottom = dimensionResource(R.dimen.common_layout_inner_padding))) {
        // Each keystroke reports the text and reopens the menu when showDropdown is set. Gaining
        // focus opens the menu only if the field is also enabled, and losing focus closes it.
        OutlinedTextField(
            value = text,
            onValueChange = {
                onValueChange(it)
                expanded = showDropdown
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { expanded = showDropdown && isEnabled && it.isFocused },
            enabled = isEnabled,
            colors = accentTextFieldColors(),
            singleLine = true,
            isError = hasError,
            label = { Text(stringResource(label) + if (isRequired) " *" else "") },
            placeholder = { Text(hint) },
            trailingIcon = {
                if (isLoading) CircularProgressIndicator(modifier = Modifier.size(16.dp), color = MaterialTheme.colorScheme.secondary) else trailingIcon()
            },
            supportingText = error?.let { { Text(stringResource(it), color = MaterialTheme.colorScheme.error) } },
            keyboardOptions = KeyboardOptions(imeAction = if (isLastField) ImeAction.Done else ImeAction.Next),
        )
        // The menu shows only while it has matches, so typing past every entry hides it without
        // clearing expanded. focusable = false keeps focus and the keyboard in the text field
        // while the menu is open.
        DropdownMenu(
            expanded = expanded && matches.isNotEmpty(),
            onDismissRequest = { expanded = false },
            properties = PopupProperties(focusable = false),
        ) {
            // A pick closes the menu before reporting the entry. The field's text changes only if
            // the caller passes the picked value back in.
            matches.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        expanded = false
                        onItemSelected(item)
                    },
                )
            }
        }
    }
}

/** A read-only field that opens its items; picking one reports its position. */
@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    label: Int,
    selectedValue: String?,
    hint: String? = null,
    items: List<String>?,
    isRequired: Boolean = false,
    isEnabled: Boolean = true,
    hasError: Boolean = false,
    error: String? = null,
    onItemSelected: (Int) -> Unit,
) {
    // This holds the menu's open state, which focus changes and taps set below.
    var expanded by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    // The read-only field gains focus only once, so that alone would not reopen a dismissed menu.
    // Every press release on the field opens it again.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { if (it is PressInteraction.Release) expanded = true }
    }
    Box(modifier = modifier.padding(bottom = dimensionResource(R.dimen.common_layout_inner_padding))) {
        // Edits are ignored, so the shown text always comes from selectedValue.
        OutlinedTextField(
            value = selectedValue ?: "",
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { expanded = isEnabled && it.isFocused },
            enabled = isEnabled,
            colors = accentTextFieldColors(),
            readOnly = true,
            interactionSource = interactionSource,
            singleLine = true,
            isError = hasError,
            label = { Text(stringResource(label) + if (isRequired) " *" else "") },
            placeholder = { Text(hint ?: "") },
            supportingText = error?.let { { Text(it, color = MaterialTheme.colorScheme.error) } },
        )
        // A null or empty item list keeps the menu closed even when expanded is true.
        DropdownMenu(expanded = expanded && !items.isNullOrEmpty(), onDismissRequest = { expanded = false }) {
            // The position is reported, not the text: with ["Cash", "Card"], picking Card reports
            // 1. The caller maps it back and passes the new selectedValue.
            items.orEmpty().forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        expanded = false
                        onItemSelected(index)
                    },
                )
            }
        }
    }
}

/** A date in MM/dd/yyyy, picked from a calendar. */
@Composable
fun DatePickerField(date: String?, onDateSelected: (String) -> Unit) {
    // The pattern is fixed, so the string passed in and the one reported back are both in this
    // form.
    DueDateField(date = date, dateFormat = "MM/dd/yyyy", onDateSet = onDateSelected)
}

/** Two fields of equal width side by side. */
@Composable
fun TwoFieldRow(first: @Composable (Modifier) -> Unit, second: @Composable (Modifier) -> Unit) {
    // Both slots get weight 1f, so each takes half of the width left after the spacing between
    // them.
    Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.common_layout_padding))) {
        // A slot must apply the Modifier it is given, or it loses its equal share.
        first(Modifier.weight(1f))
        second(Modifier.weight(1f))
    }
}

/** A label above its field. */
@Composable
fun LabeledFieldRow(
    modifier: Modifier = Modifier,
    label: String,
    paddingRes: Int = R.dimen.common_layout_inner_padding,
    content: @Composable () -> Unit,
) {
    // The space under the field comes from paddingRes and defaults to the inner layout padding.
    Column(modifier = modifier.padding(bottom = dimensionResource(paddingRes))) {
        Text(text = label, style = MaterialTheme.typography.bodyMedium)
        // The content goes directly under the label with no extra spacing.
        content()
    }
}

/**
 * The screen frame: its content, a progress indicator over it while loading, and the message in a
 * dialog whose OK hands on to onConfirm. onDialogShown runs when the dialog is dismissed.
 */
@Composable
fun BaseScreen(
    isLoading: Boolean,
    message: String?,
    showMessage: Boolean,
    navController: NavController,
    messageType: Int,
    onDialogShown: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Later Box children draw over earlier ones, so the spinner sits above the content.
    Box(modifier = Modifier.fillMaxSize()) {
        content()
        if (isLoading) {
            // The content stays composed under the spinner rather than being replaced by it.
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.secondary)
        }
        // The dialog needs both the flag and a non-blank message. Dismissing runs onDialogShown
        // and OK runs onConfirm, but the dialog closes only when the caller clears showMessage or
        // the message.
        if (showMessage && !message.isNullOrBlank()) {
            // The dialog opens in its own window above the Box.
            AlertDialog(
                onDismissRequest = onDialogShown,
                confirmButton = { TextButton(onClick = onConfirm, colors = accentTextButtonColors()) { Text(stringResource(android.R.string.ok)) } },
                text = { Text(message) },
            )
        }
    }
}
