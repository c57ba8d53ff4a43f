/*
 * Small Compose pieces for a settings screen: an icon, a row gap, plain and dimmed text, a titled
 * section, a text box with error text, a back-arrow top bar, a divider and a single-choice dialog.
 * Several of them hand off to the app's ui2 widgets, and the spacing comes from the
 * common_spacer_padding and common_layout_padding dimensions, so changing those resources resizes
 * them all. What is shown is driven by the caller's state: SelectionDialog reads a MutableState
 * flag and clears it on dismiss, and supportBox shows its message only when isError is set.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.invoice.ui2.Divider
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.StyledText
import app.invoice.ui2.TextButton
import app.invoice.ui2.optionsList
import com.zoho.invoicegenerator.R
import app.ui.theme.accentTextFieldColors

/*
 * The guest settings screen's components, which the tree names here and holds nowhere else.
 */

@Composable
fun AppIcon(modifier: Modifier = Modifier, id: Int) {
    // The content description is null, so accessibility services skip the image. id must be a
    // drawable that painterResource can load.
    Image(painterResource(id), null, modifier)
}

/** The gap between the items of a row. */
@Composable
fun horizontalSpace() {
    // It sets only a width, so inside a Row it adds a gap of common_spacer_padding and takes no
    // height of its own.
    Spacer(Modifier.width(dimensionResource(R.dimen.common_spacer_padding)))
}

/**
 * It passes text and modifier straight to StyledText, so the styling is whatever that widget
 * applies.
 */
@Composable
fun textComp(text: String, modifier: Modifier = Modifier) {
    StyledText(text, modifier)
}

/** A secondary text, such as a settings row's current value. */
@Composable
fun hintTextComp(text: String, modifier: Modifier = Modifier) {
    // onPrimary at 60% alpha follows the theme's text colour but reads dimmer than StyledText next
    // to it.
    LineSpacedText(text, modifier, color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.6f))
}

/** A titled section. */
@Composable
fun cardHs(title: String, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier) {
        // The bottom padding separates the title from the first child. content runs in the same
        // Column, so its children stack under the title.
        StyledText(title, Modifier.padding(bottom = dimensionResource(R.dimen.common_spacer_padding)))
        content()
    }
}

/** A multi-line text box with a trailing icon and an error text resource under it. */
@Composable
fun supportBox(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    trailingIcon: @Composable () -> Unit = {},
    placeholder: String = "",
    minHeight: Dp = Dp.Unspecified,
    isError: Boolean = false,
    errorMessage: Int? = null
) {
    Column(modifier) {
        // The field always fills the column's width. minHeight is only a floor, so the default
        // Dp.Unspecified leaves the height to the text.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = minHeight),
            placeholder = { Text(placeholder) },
            trailingIcon = trailingIcon,
            isError = isError,
            colors = accentTextFieldColors()
        )
        // The message appears only when isError is true and errorMessage is not null. errorMessage
        // must be a string resource id, because it goes through stringResource.
        if (isError && errorMessage != null) {
            Text(stringResource(errorMessage), color = MaterialTheme.colorScheme.error)
        }
    }
}

@Composable
fun buttonComps(text: String, modifier: Modifier = Modifier, enable: Boolean = true, action: () -> Unit) {
    // enable is passed on as the ui2 TextButton's enabled flag, and action as its onClick.
    TextButton(text, modifier, enabled = enable, onClick = action)
}

/** A screen's top bar: a back icon that runs action, then the title. */
@Composable
fun HomeIcon(title: String, action: () -> Unit, content: @Composable RowScope.() -> Unit = {}) {
    // Padding by the top app bar's window insets keeps the row clear of the status bar, and the
    // layout padding is added inside that.
    Row(
        Modifier.fillMaxWidth().windowInsetsPadding(TopAppBarDefaults.windowInsets)
            .padding(dimensionResource(R.dimen.common_layout_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the arrow is clickable, not the whole row, and it has no content description.
        Image(painterResource(R.drawable.ic_back_arrow), null, Modifier.clickable(onClick = action))
        horizontalSpace()
        StyledText(title)
        // content is placed after the title in the same Row and shares its vertical centring.
        content()
    }
}

@Composable
fun ListDivider(modifier: Modifier = Modifier) {
    // This forwards the modifier to the ui2 Divider unchanged.
    Divider(modifier)
}

/** A list of choices in a dialog; onSelect gets the chosen index and text. */
@Composable
fun SelectionDialog(
    showDialog: MutableState<Boolean>,
    dialogTitle: String,
    dialogItems: Array<String>,
    selectedItemIndex: Int,
    onSelect: (Int, String) -> Unit
) {
    // The confirm slot is empty, so there is no button, and only a dismiss request clears
    // showDialog here. Picking an item just calls onSelect with its index and text, so onSelect
    // must clear the flag if the dialog should close on a choice.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {},
            title = { StyledText(dialogTitle) },
            text = { optionsList(dialogItems, selectedItemIndex, onSelect) },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.primary
        )
    }
}
