/*
 * Compose fields for the customer create and edit form, with validation driven by the caller.
 * EditTextField is the base: LabeledTextField puts it under a suggestion menu that filters as the
 * user types, and the other pieces lay out or gate content according to their parameters. A field
 * shows its error colour and text only while the caller's validationState or isError is true. A
 * requestFocus MutableState lets the caller move focus to a field with an error, and the flag
 * clears itself once used. DeleteCustomerAction reads CreateCustomerViewModel and
 * AddEditCustomerUiState to decide whether it appears at all.
 */
package contact.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.invoice.ui2.HorizontalDivider
import com.zoho.invoicegenerator.R
import app.ui.theme.accentTextButtonColors
import app.ui.theme.accentTextFieldColors
import androidx.compose.material3.RadioButtonDefaults

/*
 * The fields of the customer form in the shape its screen calls them: a labelled text field, a
 * field with suggestions, a drop-down with an optional "new" button, two fields in a row, a
 * titled section, a two-option choice and the delete confirmation.
 */

private fun label(text: String, required: Boolean) = if (required) "$text *" else text

/**
 * A labelled text field; error (a string resource) shows under it while validationState holds,
 * and requestFocus, when set with an error, takes the focus once.
 */
@Composable
fun EditTextField(
    modifier: Modifier = Modifier,
    defaultLabelRes: Int,
    value: String?,
    showRequiredAsterisk: Boolean = false,
    matchParent: Boolean = true,
    validationState: Boolean = false,
    requestFocus: MutableState<Boolean>? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = true,
    error: Int? = null,
    onTextInputChange: (String) -> Unit,
) {
    // The requester is remembered so the same instance stays attached to the field across
    // recompositions and is the one requestFocus acts on.
    val focusRequester = remember { FocusRequester() }
    // Both conditions must hold. If requestFocus is true but the field has no error, focus stays
    // where it is and the flag stays true until a later error.
    if (validationState && requestFocus?.value == true) {
        // The effect is keyed on the MutableState object, not its value, so it runs when this
        // branch enters composition. Setting the flag back to false drops the branch, which means
        // focus is taken once per request.
        LaunchedEffect(requestFocus) {
            focusRequester.requestFocus()
            requestFocus.value = false
        }
    }
    // A null value shows as an empty field. The padding and focusRequester come after the optional
    // fillMaxWidth, so the padding sits inside the full-width box.
    OutlinedTextField(
        value = value ?: "",
        onValueChange = onTextInputChange,
        colors = accentTextFieldColors(),
        modifier = (if (matchParent) modifier.fillMaxWidth() else modifier)
            .padding(dimensionResource(R.dimen.padding_5dp))
            .focusRequester(focusRequester),
        label = { Text(label(stringResource(defaultLabelRes), showRequiredAsterisk)) },
        isError = validationState,
        supportingText = if (validationState && error != null) ({ Text(stringResource(error)) }) else null,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
    )
}

/** Two fields side by side, each given half of the row's width. */
@Composable
fun LogoHeader(
    invoiceDetailsContent: @Composable (Modifier) -> Unit,
    logoContent: @Composable (Modifier) -> Unit,
    modifier: Modifier?,
) {
    // A null modifier falls back to Modifier. weight(1f) on both children splits the width evenly:
    // for example, a 360dp row gives each side 180dp.
    Row(modifier = (modifier ?: Modifier).fillMaxWidth()) {
        invoiceDetailsContent(Modifier.weight(1f))
        logoContent(Modifier.weight(1f))
    }
}

/**
 * A text field with suggestions: typing calls onModify and lists the suggestions that contain the
 * text, picking one calls onItemClicked; a progress bar shows while loading, and with
 * invalidateOptions only a suggestion is kept.
 */
@Composable
fun LabeledTextField(
    labelResId: Int,
    value: String?,
    hint: String = "",
    loading: Boolean,
    suggestions: List<String>?,
    invalidateOptions: Boolean = false,
    mandatory: Boolean = false,
    isError: Boolean = false,
    error: Int? = null,
    matchParent: Boolean = false,
    requestFocus: MutableState<Boolean>? = null,
    modifier: Modifier = Modifier,
    retry: () -> Unit = {},
    onModify: (String) -> Unit,
    onItemClicked: (String) -> Unit,
) {
    // This is a local copy of the text that is reset whenever the caller passes a different value.
    // Typing updates it at once, while onModify reports each change to the caller.
    var text by remember(value) { mutableStateOf(value ?: "") }
    var expanded by remember { mutableStateOf(false) }
    // The list is filtered again on every recomposition with a case-insensitive contains. For
    // example, text "ac" with suggestions ["Acme", "Bolt", "Jack"] gives ["Acme", "Jack"]. Empty
    // text matches every suggestion, and null suggestions give none.
    val matches = suggestions.orEmpty().filter { it.contains(text, ignoreCase = true) }
    Box(modifier = if (matchParent) modifier.fillMaxWidth() else modifier) {
        Column {
            // On each keystroke, retry runs only when suggestions is null and nothing is loading.
            // A missing list is asked for again as the user types, but an empty list is not.
            EditTextField(
                defaultLabelRes = labelResId,
                value = text,
                showRequiredAsterisk = mandatory,
                validationState = isError,
                requestFocus = requestFocus,
                error = error,
                onTextInputChange = {
                    text = it
                    expanded = true
                    if (suggestions == null && !loading) retry()
                    onModify(it)
                },
            )
            // The progress bar sits under the field while loading is true and does not block
            // typing.
            if (loading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.secondary)
            // The hint appears below the field only while the text is empty and a hint was given.
            if (text.isEmpty() && hint.isNotEmpty()) Text(hint, color = MaterialTheme.colorScheme.onSecondary)
        }
        // The menu opens only while there are matches, so typing text that matches nothing hides
        // it even though expanded stays true. Because of that, onDismissRequest can fire only
        // while matches are shown. With invalidateOptions, dismissing then resets any text that is
        // not exactly one of the suggestions back to the current value parameter.
        DropdownMenu(expanded = expanded && matches.isNotEmpty(), onDismissRequest = {
            expanded = false
            if (invalidateOptions && text !in suggestions.orEmpty()) text = value ?: ""
        }) {
            // Picking a suggestion sets the text and closes the menu before onItemClicked runs.
            // onModify is not called for a pick.
            matches.forEach { item ->
                DropdownMenuItem(text = { Text(item) }, onClick = {
                    text = item
                    expanded = false
                    onItemClicked(item)
                })
            }
        }
    }
}

/**
 * A drop-down of list; picking an item calls onDropdownItemClicked with its index and text. Not
 * editable, it only shows initValue. supportingButtonMessage adds a button under the list that
 * calls handleSupportingButtonClick.
 */
@Composable
fun CustomerDropdownField(
    modifier: Modifier = Modifier,
    initValue: String?,
    defaultLabelId: Int,
    hint: String = "",
    list: List<String>?,
    editable: Boolean = true,
    showRequiredAsterisks: Boolean = false,
    validationState: Boolean = false,
    error: String? = null,
    supportingButtonMessage: String? = null,
    handleSupportingButtonClick: () -> Unit = {},
    onDropdownItemClicked: (Int, String) -> Unit,
) {
    // Whether the menu is open is local state. A tap on the header Column opens it only when
    // editable is true.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier.padding(dimensionResource(R.dimen.padding_5dp))) {
        Column(modifier = Modifier.fillMaxWidth().clickable(enabled = editable) { expanded = true }) {
            Text(label(stringResource(defaultLabelId), showRequiredAsterisks), color = MaterialTheme.colorScheme.onSecondary)
            // A null or empty initValue shows the hint instead. In the error state the value text
            // turns to the error colour as well.
            Text(
                if (initValue.isNullOrEmpty()) hint else initValue,
                color = if (validationState) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onPrimary,
            )
            // Unlike EditTextField's resource id, error here is a plain string and is shown as
            // given.
            if (validationState && error != null) Text(error, color = MaterialTheme.colorScheme.error)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The index passed to onDropdownItemClicked is the item's position in list. A null
            // list gives no item rows, though the menu still opens.
            list.orEmpty().forEachIndexed { index, item ->
                DropdownMenuItem(text = { Text(item) }, onClick = {
                    expanded = false
                    onDropdownItemClicked(index, item)
                })
            }
            // The supporting item comes after every list item and does not call
            // onDropdownItemClicked, so it never shifts the list indices.
            if (supportingButtonMessage != null) {
                DropdownMenuItem(text = { Text(supportingButtonMessage, color = MaterialTheme.colorScheme.secondary) }, onClick = {
                    expanded = false
                    handleSupportingButtonClick()
                })
            }
        }
    }
}

/** A section with its title above its content and a divider under it when showDivider is set. */
@Composable
fun CustomerTitledSection(title: String, showDivider: Boolean = false, content: @Composable () -> Unit) {
    // This padding matches EditTextField's padding_5dp, so sections line up with the fields placed
    // inside them.
    Column(modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.padding_5dp))) {
        Text(title, color = MaterialTheme.colorScheme.onSecondary)
        content()
        // The divider comes after content, so it closes the section rather than separating the
        // title from it.
        if (showDivider) HorizontalDivider()
    }
}

/** Two options as radio buttons; a click calls onOptionSelected with 0 or 1. */
@Composable
fun CustomerSelectionOptions(
    firstOption: String,
    secondOption: String,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Index 0 is firstOption and 1 is secondOption, so any other selectedIndex leaves both
        // unselected. The label text is clickable too and selects the same index.
        listOf(firstOption, secondOption).forEachIndexed { index, option ->
            RadioButton(selected = selectedIndex == index, onClick = { onOptionSelected(index) }, colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colorScheme.secondary))
            Text(option, modifier = Modifier.clickable { onOptionSelected(index) })
        }
    }
}

/** A confirmation dialog shown while showDialog holds; either button closes it. */
@Composable
fun CustomerAppDialog(
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    showDialog: MutableState<Boolean>,
) {
    // Nothing is composed while the flag is false. A dismiss request and Cancel both clear the
    // flag and then call onDismiss, while Confirm clears it and then calls onConfirm.
    if (!showDialog.value) return
    AlertDialog(
        onDismissRequest = {
            showDialog.value = false
            onDismiss()
        },
        text = { Text(message) },
        confirmButton = {
            TextButton(colors = accentTextButtonColors(), onClick = {
                showDialog.value = false
                onConfirm()
            }) { Text(confirmText) }
        },
        dismissButton = {
            TextButton(colors = accentTextButtonColors(), onClick = {
                showDialog.value = false
                onDismiss()
            }) { Text(stringResource(android.R.string.cancel)) }
        },
    )
}

/**
 * The top bar's delete action: shown for an existing customer while no request runs, it asks for
 * confirmation.
 */
@Composable
fun DeleteCustomerAction(
    showDeleteDialog: MutableState<Boolean>,
    uiState: State<AddEditCustomerUiState>,
    viewModel: CreateCustomerViewModel,
) {
    // The action is hidden for a new customer with no contactId and while apiState is loading, so
    // the button is gone during a request.
    if (viewModel.contactId == null || uiState.value.apiState.isLoading) return
    // The click goes to ShowDeleteDialogAction with the dialog flag. The clip comes before the
    // background, so the fill is drawn as a circle and the end padding stays outside it.
    IconButton(
        onClick = ShowDeleteDialogAction(showDeleteDialog),
        modifier = Modifier
            .padding(end = dimensionResource(R.dimen.padding_10dp))
            .clip(CircleShape)
            .background(Color(0xFFFFDDE1)),
    ) {
        // The label comes from the delete string resource for accessibility, and the tint is a
        // fixed colour rather than one from the theme.
        Icon(painterResource(R.drawable.ic_delete_icon), stringResource(R.string.delete), tint = Color(0xFFDA3131))
    }
}
