/*
 * Compose pieces for search and quantity inputs plus a screen top bar, built on BasicTextField
 * with their own decoration boxes instead of Material text fields. Each field draws its
 * placeholder while the value is empty and lays the inner text field over it, with leading and
 * trailing slots around it. Values are hoisted: callers pass value and store what onValueChange
 * reports. ShowImage adapts a clickable, padded image onto the lower-level showImage.
 */
package app.invoice.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.zoho.invoicegenerator.R
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * An image resource, tinted by tint when given, padded by padding and clickable when onClick is
 * given.
 */
@Composable
fun ShowImage(
    modifier: Modifier = Modifier,
    image: Int,
    tint: ColorFilter? = null,
    padding: Dp = 0.dp,
    onClick: (() -> Unit)? = null,
) {
    // The click handler goes on before the padding, so the padded area also takes taps; with no
    // onClick the caller's modifier passes through unchanged.
    val clickable = if (onClick == null) modifier else modifier.clickable(onClick = onClick)
    showImage(modifier = clickable.padding(padding), image = image, colorFilter = tint)
}

/**
 * The search field of the module lists: one line, the placeholder while the text is empty, the
 * leading icon in a slot startPadding wide, the trailing content at the end, containerColor
 * behind it when isShowBackground is set; the keyboard's action calls onImeAction and hasFocus
 * asks for the focus.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: String,
    startPadding: Dp,
    placeholder: String,
    placeholderColor: Color,
    isShowBackground: Boolean,
    textSize: TextUnit,
    shape: Shape,
    keyboardOptions: KeyboardOptions,
    contentPadding: Dp,
    containerColor: Color,
    hasFocus: Boolean,
    onValueChange: (String) -> Unit,
    leadingIcon: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    onImeAction: () -> Unit,
) {
    // The requester is remembered, so the same instance stays attached to the field across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    // Focus is requested only when hasFocus becomes true; turning it false does not clear focus,
    // and true kept across recompositions does not request again.
    LaunchedEffect(hasFocus) { if (hasFocus) focusRequester.requestFocus() }
    // KeyboardActions onAny sends every IME action (Search, Done, Go and so on) to onImeAction, so
    // the imeAction in keyboardOptions only picks which key the keyboard shows.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.focusRequester(focusRequester),
        singleLine = true,
        textStyle = TextStyle(color = MaterialTheme.colorScheme.onPrimary, fontSize = textSize),
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onAny = { onImeAction() }),
        decorationBox = { innerTextField ->
            Row(
                modifier = (if (isShowBackground) Modifier.background(containerColor, shape) else Modifier)
                    .padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leading slot is exactly startPadding wide and centres its icon, so the text
                // starts at the same place whatever icon is passed.
                Box(Modifier.width(startPadding), contentAlignment = Alignment.Center) { leadingIcon() }
                Box(Modifier.weight(1f)) {
                    // The placeholder sits under innerTextField in the same Box, so the cursor
                    // shows over it and it goes away with the first character.
                    if (value.isEmpty()) Text(placeholder, color = placeholderColor, fontSize = textSize)
                    innerTextField()
                }
                trailingContent()
            }
        },
    )
}

/**
 * The quantity field of the item picker: the text centred between the leading and trailing
 * buttons, the placeholder while the text is empty.
 */
@Composable
fun InvoiceTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    leadingIcon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    placeholder: String,
    fontSize: TextUnit,
    keyboardOptions: KeyboardOptions,
    textAlign: TextAlign,
    height: Dp,
    contentAlignment: Alignment,
    textColor: Color,
) {
    // The whole field, buttons included, gets the fixed height; there is no background or border
    // here, so any comes from the caller's modifier.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.height(height),
        singleLine = true,
        textStyle = TextStyle(color = textColor, fontSize = fontSize, textAlign = textAlign),
        keyboardOptions = keyboardOptions,
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The leading and trailing composables sit outside the weighted Box, so they keep
                // their own size and the text area takes the rest of the row.
                leadingIcon()
                Box(Modifier.weight(1f), contentAlignment = contentAlignment) {
                    // The placeholder uses the text's own colour, size and alignment, so it sits
                    // exactly where the typed value will.
                    if (value.isEmpty()) Text(placeholder, color = textColor, fontSize = fontSize, textAlign = textAlign)
                    innerTextField()
                }
                trailingIcon()
            }
        },
    )
}

/** A screen's top bar: the back arrow, which calls onBackClick, and the title. */
@Composable
fun AppTopBar(title: String, onBackClick: () -> Unit) {
    // The bar is a plain Row on the primary colour with no set height, so its height comes from
    // the icon button.
    Row(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.primary),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBackClick) {
            // The back arrow carries the fixed description "Back" for accessibility services,
            // unlike DrawableImage, which passes null.
            Icon(painterResource(R.drawable.ic_back_arrow), "Back", tint = MaterialTheme.colorScheme.onPrimary)
        }
        Text(title, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleLarge)
    }
}
