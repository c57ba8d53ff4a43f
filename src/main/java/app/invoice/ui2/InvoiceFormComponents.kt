/*
 * Holds small Compose building blocks for the invoice form: texts in the theme's onPrimary colour,
 * drawable images and buttons, dialogs, and input fields. Only the dropdown remembers state of its
 * own, namely whether its menu is open. The confirmation dialog is shown and hidden through a
 * MutableState that the caller owns. Both the confirmation dialog and the dropdown close
 * themselves before they run the caller's callback.
 */
package app.invoice.ui2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.zoho.invoicegenerator.R
import app.ui.theme.accentTextFieldColors

/*
 * Missing from the first commit: the texts, buttons, images and dialogs of the invoice form, with
 * the parameters its screen passes.
 */

/** A field's label; a mandatory one ends in an asterisk. */
@Composable
fun LabelText(text: String, modifier: Modifier = Modifier, isMandatory: Boolean = false) {
    // With isMandatory, "Amount" shows as "Amount *". The asterisk is part of the text, not styled
    // apart.
    Text(
        text = if (isMandatory) "$text *" else text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * Plain text in the onPrimary colour. An unspecified fontSize leaves the size to the current text
 * style.
 */
@Composable
fun SecondaryText(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = TextUnit.Unspecified) {
    Text(text = text, modifier = modifier, color = MaterialTheme.colorScheme.onPrimary, fontSize = fontSize)
}

/**
 * Body-small text whose colour defaults to onPrimary. EditableTextField passes the error colour
 * for its error line.
 */
@Composable
fun SmallText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    Text(text = text, modifier = modifier, color = color, fontSize = fontSize, style = MaterialTheme.typography.bodySmall)
}

/**
 * Draws a drawable resource with a null content description, so accessibility services treat it as
 * decorative.
 */
@Composable
fun DrawableImage(modifier: Modifier = Modifier, @DrawableRes drawableRes: Int, contentScale: ContentScale = ContentScale.Fit) {
    Image(painter = painterResource(drawableRes), contentDescription = null, modifier = modifier, contentScale = contentScale)
}

/**
 * Like DrawableImage, this loads the drawable through painterResource, so an id that is not a
 * drawable fails when composed. The icon is tinted onPrimary.
 */
@Composable
fun DrawableIconButton(
    modifier: Modifier = Modifier,
    @DrawableRes drawableRes: Int,
    iconPadding: Dp = 0.dp,
    onClick: () -> Unit
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(drawableRes),
            contentDescription = null,
            modifier = Modifier.padding(iconPadding),
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}

/** A full-width action button; the icon, when given, stands before the text. */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    backgroundColor: Color = MaterialTheme.colorScheme.secondary,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit
) {
    // Uses the small shape and takes both colours from the arguments. The defaults put the theme's
    // secondary colour behind primary content.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor, contentColor = contentColor)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With no iconRes, neither the icon nor the spacer is drawn, so the text starts at the
            // button's edge. The icon takes the button's content colour.
            iconRes?.let {
                Icon(painter = painterResource(it), contentDescription = null)
                Spacer(Modifier.width(dimensionResource(R.dimen.padding_5dp)))
            }
            Text(text = text)
        }
    }
}

/** A message with OK; OK and a tap outside both dismiss it. */
@Composable
fun MessageDialog(message: String, onDismiss: () -> Unit) {
    // Stays visible for as long as it is composed. OK and a tap outside both only call onDismiss,
    // so the caller must stop composing the dialog there or it stays on screen.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { LinkText(text = stringResource(R.string.ok), onClick = onDismiss) },
        text = { LineSpacedText(text = message) },
        shape = MaterialTheme.shapes.medium,
        containerColor = MaterialTheme.colorScheme.primary
    )
}

/** A question shown while visible is true; either answer hides it, the positive one also acts. */
@Composable
fun ConfirmationDialog(
    message: String,
    positiveLabel: String,
    negativeLabel: String,
    onPositiveAction: () -> Unit,
    visible: MutableState<Boolean>
) {
    // visible belongs to the caller; setting it to false removes the dialog on the next
    // recomposition.
    if (visible.value) {
        // The positive answer clears visible before it runs onPositiveAction. An action that sets
        // visible back to true therefore reopens the dialog instead of being overwritten.
        AlertDialog(
            onDismissRequest = { visible.value = false },
            confirmButton = {
                LinkText(text = positiveLabel, onClick = {
                    visible.value = false
                    onPositiveAction()
                })
            },
            dismissButton = { LinkText(text = negativeLabel, onClick = { visible.value = false }) },
            text = { LineSpacedText(text = message) },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * A section title with its actions: the remove text (shown while there is something to remove or
 * a selection is open) and the arrow, which runs onArrowClick.
 */
@Composable
fun WeightedIconText(
    text: String,
    @DrawableRes icon: Int?,
    showArrow: Boolean,
    showCount: Boolean,
    showSelectAll: Boolean,
    deselectText: String,
    deselectColorValue: Color,
    onArrowClick: () -> Unit,
    onDeselect: () -> Unit
) {
    // The label takes the remaining width through its weight, which pushes the actions to the end
    // of the row.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        LabelText(text = text, modifier = Modifier.weight(1f))
        // For example, showCount false with showSelectAll true still shows the link; only when
        // both are false is it hidden.
        if (showCount || showSelectAll) {
            LinkText(text = deselectText, color = deselectColorValue, onClick = onDeselect)
        }
        if (showArrow) {
            // When no icon is given, the add icon is drawn.
            DrawableIconButton(drawableRes = icon ?: R.drawable.ic_add_icon, onClick = onArrowClick)
        }
    }
}

/** A text field with a placeholder; its error text, a string resource, shows below it while isError. */
@Composable
fun EditableTextField(
    modifier: Modifier = Modifier,
    value: String?,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    isError: Boolean = false,
    @StringRes errorText: Int? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    textAlign: TextAlign = TextAlign.Start,
    contentAlignment: Alignment = Alignment.CenterStart,
    singleLine: Boolean = true
) {
    // The field and its error text are stacked in a column, so the error adds height below the
    // field only while it shows.
    Column(modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = contentAlignment) {
            // A null value shows as empty text. Each edit goes straight to onValueChange, so the
            // caller's state decides what is displayed.
            OutlinedTextField(
                value = value.orEmpty(),
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(text = placeholder) },
                isError = isError,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                textStyle = LocalTextStyle.current.copy(fontSize = fontSize, textAlign = textAlign),
                keyboardOptions = keyboardOptions,
                singleLine = singleLine,
                colors = accentTextFieldColors()
            )
        }
        // isError alone only colours the field; the text below also needs an errorText resource.
        if (isError && errorText != null) {
            SmallText(text = stringResource(errorText), color = MaterialTheme.colorScheme.error)
        }
    }
}

/**
 * A labelled choice among options: shows the value (or the placeholder), opens the options on a
 * tap and reports the picked index; addButtonText, when given, ends the list with an add action.
 */
@Composable
fun DropdownField(
    @StringRes label: Int,
    value: String,
    placeholder: String,
    options: List<String>,
    addButtonText: String? = null,
    onAddClicked: () -> Unit = {},
    isError: Boolean = false,
    onSelected: (Int) -> Unit
) {
    // Remembered per field, so each dropdown opens and closes on its own across recompositions.
    val expanded = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        LabelText(text = stringResource(label))
        // The menu is placed relative to this Box, which wraps the field.
        Box {
            Surface(
                onClick = { expanded.value = true },
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.small,
                color = MaterialTheme.colorScheme.primary,
                border = BorderStroke(
                    dimensionResource(R.dimen.common_border_width),
                    if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.surface
                )
            ) {
                // An empty value shows the placeholder instead: "" with placeholder "Select" reads
                // "Select".
                SecondaryText(
                    text = value.ifEmpty { placeholder },
                    modifier = Modifier.padding(dimensionResource(R.dimen.common_layout_padding))
                )
            }
            androidx.compose.material3.DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                // Picking an option closes the menu first and then reports the option's position
                // in options. With ["Cash", "Card"], choosing Card gives 1.
                options.forEachIndexed { index, option ->
                    androidx.compose.material3.DropdownMenuItem(text = { Text(text = option) }, onClick = {
                        expanded.value = false
                        onSelected(index)
                    })
                }
                // The add entry comes after all the options and calls onAddClicked instead of
                // onSelected, so it leaves the option indices unchanged.
                addButtonText?.let {
                    androidx.compose.material3.DropdownMenuItem(
                        text = { Text(text = it, color = MaterialTheme.colorScheme.secondary) },
                        onClick = {
                            expanded.value = false
                            onAddClicked()
                        }
                    )
                }
            }
        }
    }
}
