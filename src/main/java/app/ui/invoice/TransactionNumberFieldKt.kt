/*
 * Draws a labelled transaction number text field with a suggestion dropdown. Suggestions are
 * filtered against the current value and shown in a menu whose visibility comes from the shared
 * menuExpanded state. The text field's change action, the box's expand handler, the dismiss action
 * and each option click all use that one state. The menu opens only while menuExpanded is true and
 * at least one suggestion survives filtering.
 */
package app.ui.invoice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.PopupProperties
import app.invoice.create.ClickOrToggleHandler
import app.invoice.ui2.AppTextField
import app.invoice.ui2.BulletText as FieldLabel
import com.zoho.invoicegenerator.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransactionNumberField(
    labelText: Int,
    value: String?,

    prefix: String = "",
    isLoading: Boolean,
    autoGenerateEnabled: Boolean = true,

    suggestionOptionsToDisplay: List<String>?,
    filterOptions: Boolean = true,
    hideValue: Boolean = false,
    showLoadingShimmer: Boolean = false,

    errorMessage: Int? = null,
    readOnly: Boolean = false,

    modifier: Modifier = Modifier,
    isRequired: Boolean = false,

    isError: MutableState<Boolean> = mutableStateOf(false),

    leadingIcon: (@Composable () -> Unit)? = null,
    autoNumberHandler: () -> Unit = {},
    onOptionSelected: (String) -> Unit,
    onValueChange: (String) -> Unit,
) {
    //region Menu State

    val menuExpanded = remember { mutableStateOf(false) }

    //endregion


    //region Filter Options

    val filteredOptions =
        if (filterOptions) suggestionOptionsToDisplay?.filter {
            // Case-insensitive substring match on the typed value. A null value becomes the empty
            // string, which every option contains, so all options pass. Example: value "inv" keeps
            // "INV-001" and drops "EST-3".
            it.contains(value ?: "", ignoreCase = true)
        }
        else suggestionOptionsToDisplay

    //endregion

    val context = LocalContext.current

    Column(modifier = modifier) {
        FieldLabel(
            stringResource(labelText),
            Modifier.padding(bottom = dimensionResource(R.dimen.common_layout_inner_padding)),
            isRequired
        )
        // The expanded flag also needs a non-empty filtered list, so typing a value that matches
        // nothing hides the menu without changing menuExpanded.
        ExposedDropdownMenuBox(
            expanded = menuExpanded.value && !filteredOptions.isNullOrEmpty(),
            onExpandedChange = remember { ClickOrToggleHandler(1, menuExpanded) },
        ) {
            Column(modifier = Modifier.menuAnchor()) {
                // While loading, the loading string replaces the value; hideValue or a null value
                // shows an empty field.
                val displayText =
                    if (isLoading) stringResource(R.string.loading)
                    else if (!hideValue && value != null) value
                    else ""

                AppTextField(
                    value = displayText,
                    onValueChange = remember(isLoading, value, onValueChange) {
                        // Keyed on isLoading, value and onValueChange, so the action is rebuilt
                        // with the current value instead of keeping the one captured at first
                        // composition.
                        ValueChangeAction(isLoading, value, onValueChange, menuExpanded)
                    },
                    leadingIcon = leadingIcon,
                    trailingIcon = {
                        TransactionNumberTrailingIcon(
                            isLoading,
                            value,
                            autoGenerateEnabled,
                            autoNumberHandler,
                            onValueChange
                        )
                    },
                    prefix = prefix,
                    showLoadingShimmer = showLoadingShimmer,
                    errorMessage = errorMessage,
                    isError = isError,
                    enabled = !isLoading && autoGenerateEnabled,
                    readOnly = readOnly,
                )
            }
            // With autoGenerateEnabled false no menu is composed, so suggestions never appear, and
            // the text field above is disabled as well.
            if (autoGenerateEnabled) {
                // A non-focusable popup leaves focus in the text field, so typing can continue
                // while suggestions are open. exposedDropdownSize makes the menu as wide as its
                // anchor.
                DropdownMenu(
                    expanded = menuExpanded.value && !filteredOptions.isNullOrEmpty(),
                    onDismissRequest = remember { MenuStateAction(0, menuExpanded) },
                    modifier = Modifier
                        .exposedDropdownSize()
                        .background(MaterialTheme.colorScheme.primary, RectangleShape),
                    properties = PopupProperties(focusable = false),
                ) {
                    // Filtering runs before the 50-item cap inside DropdownOptionsContent, so the
                    // cap counts only matching options.
                    DropdownOptionsContent(
                        filteredOptions,
                        context,
                        onOptionSelected,
                        menuExpanded
                    )
                }
            }
        }
    }
}
