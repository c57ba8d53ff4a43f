/*
 * Adapters that let the guest flow's sheets call the package's form pieces by the names and
 * parameters they use, forwarding to shared composables such as TextFields, DropdownField,
 * LineSpacedText, showImage and TextButton. Most are one-line forwards that rename parameters; the
 * rest add a label above a field, a mandatory asterisk or an info icon, or work out number and
 * height settings. The dropdown adapter reports the picked text and skips a null. The TextFields
 * and DrawableImages objects only group calls under a name, and inside TextFields the top-level
 * function is called by its full package name so the call does not resolve to the object.
 */
package app.invoice.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.zoho.invoicegenerator.R

/**
 * The text fields of the guest flow's sheets, under the names the sheets call them by, handed on
 * to [TextFields].
 */
object TextFields {

    /** A form field; [supportingText] is the error's string resource, shown while [isError] holds. */
    @Composable
    fun TextFieldWithDefaults(
        modifier: Modifier = Modifier,
        value: String?,
        onValueChange: (String) -> Any?,
        isError: Boolean = false,
        supportingText: Int? = null,
        focusRequester: MutableState<Boolean>? = null,
        placeholder: String = "",
        keyboardOptions: KeyboardOptions? = null,
        readOnly: Boolean = false
    ) {
        // When the caller passes no focus flag, a remembered flag that starts false is used, so
        // focusOnError always gets a MutableState.
        val noFocus = remember { mutableStateOf(false) }
        // The two calls differ only in keyboardOptions, so a null leaves the callee's own default
        // in place instead of passing null.
        if (keyboardOptions == null) {
            // readOnly goes in as enabled = !readOnly, so a read-only field is disabled, and
            // whatever onValueChange returns is dropped.
            app.invoice.ui2.TextFields(
                modifier = modifier, text = value, onTextChanged = { onValueChange(it) }, hint = placeholder,
                isError = isError, errorMessageRes = supportingText, focusOnError = focusRequester ?: noFocus,
                enabled = !readOnly
            )
        } else {
            app.invoice.ui2.TextFields(
                modifier = modifier, text = value, onTextChanged = { onValueChange(it) }, hint = placeholder,
                keyboardOptions = keyboardOptions, isError = isError, errorMessageRes = supportingText,
                focusOnError = focusRequester ?: noFocus, enabled = !readOnly
            )
        }
    }

    /** A one-line search field: [content] leads it, [lineSpacedTextComposable] ends it. */
    @Composable
    fun SearchHeader(
        searchText: String,
        onSearchTextChange: (String) -> Unit,
        focusRequester: FocusRequester?,
        placeholderText: String,
        keyboardOptions: KeyboardOptions,
        shape: Shape,
        padding: Dp,
        content: @Composable () -> Unit,
        lineSpacedTextComposable: @Composable RowScope.() -> Unit
    ) = app.invoice.ui2.TextFields(
        modifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
        text = searchText,
        onTextChanged = onSearchTextChange,
        leadingContent = content,
        trailingContent = lineSpacedTextComposable,
        hint = placeholderText,
        keyboardOptions = keyboardOptions,
        shape = shape,
        horizontalPadding = padding
    )
}

/** The images of the guest flow's sheets, by drawable id. */
object DrawableImages {
    /**
     * Passes only the modifier and the image id on to showImage.
     */
    @Composable
    fun showImage(id: Int, modifier: Modifier = Modifier) = app.invoice.ui2.showImage(modifier = modifier, image = id)
}

/** A form field under its label; a required one marks the label with "*". */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    label: String,
    isRequired: Boolean = false,
    content: @Composable () -> Unit
) {
    // Unlike LabeledField, the label is never faded and only gains an asterisk, e.g. "Email" with
    // isRequired shows "Email *".
    Column(modifier = modifier) {
        LineSpacedText(
            text = if (isRequired) "$label *" else label,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_5dp)),
            style = MaterialTheme.typography.bodyMedium
        )
        content()
    }
}

/** A dropdown showing [selectedValue]; picking an option reports its text. */
@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    selectedValue: String?,
    options: List<String>,
    onValueSelected: (String) -> Any?
) = DropdownField(modifier = modifier, label = selectedValue, items = options, onItemSelected = { it?.let(onValueSelected) })

/** A form field under its title; the title may carry "*" (mandatory) and an info icon that acts on a tap. */
@Composable
fun WithTitleContent(
    modifier: Modifier = Modifier,
    title: String,
    isMandatory: Boolean = false,
    infoText: String? = null,
    onInfoClick: () -> Unit = {},
    showInfoIcon: Boolean = false,
    content: @Composable () -> Unit
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_5dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A mandatory title gets " *" the same way LabeledTextField marks a required label.
            LineSpacedText(text = if (isMandatory) "$title *" else title, style = MaterialTheme.typography.bodyMedium)
            // The icon shows only with showInfoIcon; infoText alone shows nothing and only serves
            // as the click label read by accessibility services.
            if (showInfoIcon) {
                // The icon is sized from padding_15dp and is its own tap target, so a tap on the
                // title text does not call onInfoClick.
                CommonIcon(
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.padding_5dp))
                        .size(dimensionResource(R.dimen.padding_15dp))
                        .clickable(onClickLabel = infoText, onClick = onInfoClick),
                    resId = R.drawable.ic_info_icon
                )
            }
        }
        content()
    }
}

/** The gap between two fields, across a row or down a column. */
@Composable
fun SpacerItem(size: Dp = dimensionResource(R.dimen.common_layout_inner_padding)) = Spacer(Modifier.size(size))

/**
 * Passes only the modifier and resId on to showImage, so WithTitleContent adds its click and size
 * through the modifier.
 */
@Composable
fun CommonIcon(modifier: Modifier = Modifier, resId: Int) = showImage(modifier = modifier, image = resId)

/** A small hint under a field. */
@Composable
fun InvoiceText(text: String) = LineSpacedText(text = text, style = MaterialTheme.typography.bodySmall)

/**
 * LineSpacedText with its default style, where InvoiceText uses bodySmall.
 */
@Composable
fun InvoiceBodyText(text: String) = LineSpacedText(text = text)

/**
 * A call with just text, modifier and onClick resolves to this overload, since Kotlin prefers the
 * candidate that needs no default values; it forwards to a TextButton overload without colours,
 * not the one below, which needs them.
 */
@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
    TextButton(text = text, modifier = modifier, onClick = onClick)

/**
 * The line-item sheet's field: [errorString] is the error's string resource, focused on while
 * [requestFocus] holds. Number, amount, percentage and quantity fields take digits only (amounts,
 * percentages and quantities with a decimal point).
 */
@Composable
fun InvoiceTextField(
    modifier: Modifier = Modifier,
    textValue: String?,
    onValueChange: (String) -> Unit,
    singleLine: Boolean = true,
    hint: String = "",
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable RowScope.() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isError: Boolean = false,
    errorString: Int? = null,
    requestFocus: MutableState<Boolean>,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Start,
    textStyle: TextStyle? = null,
    alignment: Alignment = Alignment.TopStart,
    minHeight: Dp = dimensionResource(R.dimen.edittext_height_45dp),
    hasShortHeight: Boolean = false,
    isNumberField: Boolean = false,
    isAmountField: Boolean = false,
    isPercentageField: Boolean = false,
    isQuantityField: Boolean = false
) {
    // A caller's textStyle wins over bodyLarge, and its font size is used whenever fontSize is
    // Unspecified, e.g. no fontSize and no textStyle gives bodyLarge's size.
    val style = textStyle ?: MaterialTheme.typography.bodyLarge
    // hasShortHeight forces the edittext_height_45dp height even when minHeight differs;
    // isNumberField sets only numbersOnly, while the amount, percentage and quantity flags set
    // both numbersOnly and allowDecimal.
    TextFields(
        modifier = modifier,
        text = textValue,
        onTextChanged = onValueChange,
        singleLine = singleLine,
        leadingContent = leadingIcon,
        trailingContent = trailingIcon,
        hint = hint,
        fontSize = if (fontSize == TextUnit.Unspecified) style.fontSize else fontSize,
        keyboardOptions = keyboardOptions,
        textAlign = textAlign,
        isError = isError,
        errorMessageRes = errorString,
        focusOnError = requestFocus,
        height = if (hasShortHeight) dimensionResource(R.dimen.edittext_height_45dp) else minHeight,
        textStyle = style,
        numbersOnly = isNumberField || isAmountField || isPercentageField || isQuantityField,
        allowDecimal = isAmountField || isPercentageField || isQuantityField,
        contentAlignment = alignment
    )
}

/*
 * The promotion sheet's images and button (app/promotion/AppPromotionKt.kt), by the names and
 * parameters it calls them with.
 */
@Composable
fun showImage(icon: Int, modifier: Modifier = Modifier) = showImage(modifier = modifier, image = icon)

/**
 * Renames the promotion sheet's parameters to the grid function's mainModifier, image and
 * onImageClick.
 */
@Composable
fun showClickableImageGrid(modifier: Modifier, id: Int, onClick: () -> Unit) =
    showClickableImageGrid(mainModifier = modifier, image = id, onImageClick = onClick)

/**
 * Maps backgroundColor to containerColor and shape to buttonShape; none of the three has a
 * default, so every call must pass them.
 */
@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color,
    shape: Shape,
    onClick: () -> Unit
) = TextButton(text = text, modifier = modifier, containerColor = backgroundColor, textColor = textColor, buttonShape = shape, onClick = onClick)
