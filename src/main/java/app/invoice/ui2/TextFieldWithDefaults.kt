/*
 * Lets a call site pass plain Long, Int and nullable values to StyledTextField, which takes
 * Compose types. Zeros and nulls become theme defaults, the error's string resource id is
 * resolved, and every StyledTextField option not exposed here is fixed to one value: an enabled
 * field marked as the last one, with no digit filter, no border colour, no select-all on focus and
 * the primary colour as background. The only state it adds is a fallback focus flag.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * StyledTextField with defaults for its optional parts: hintColor is a packed colour and fontSize
 * a size in sp, 0 taking the field's usual one; textAlign 0 is start, any other value centre; a
 * null keyboard option, text style or focus state takes the usual one. errorMessage is a string
 * resource; height is the field's height.
 */
@Composable
fun TextFieldWithDefaults(
    modifier: Modifier,
    text: String?,
    onTextChanged: (String) -> Unit,
    singleLine: Boolean,
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable RowScope.() -> Unit)?,
    hint: String,
    hintColor: Long,
    showHintAlways: Boolean,
    fontSize: Long,
    keyboardOptions: KeyboardOptions?,
    textAlign: Int,
    isError: Boolean,
    errorMessage: Int?,
    focusOnError: MutableState<Boolean>?,
    textStyle: TextStyle?,
    height: Dp
) {
    // When no focus state is passed, a remembered flag starting at false stands in, so
    // StyledTextField always receives one. remember keeps that same state object across
    // recompositions.
    val focusState = focusOnError ?: remember { mutableStateOf(false) }
    // Traced conversions: hintColor 0 gives the theme's onSecondary colour, and any other Long is
    // read as a packed Color through toULong. fontSize 14 gives 14.sp, and 0 gives Unspecified.
    // textAlign 0 gives Start, while 1, 2 or any other non-zero value gives Center. A non-null
    // errorMessage id is always resolved with stringResource; only null means no message.
    StyledTextField(
        modifier = modifier,
        text = text,
        onTextChanged = onTextChanged,
        singleLine = singleLine,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        hint = hint,
        hintColor = if (hintColor == 0L) MaterialTheme.colorScheme.onSecondary else Color(hintColor.toULong()),
        showHintAlways = showHintAlways,
        fontSize = if (fontSize == 0L) TextUnit.Unspecified else fontSize.toInt().sp,
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
        textAlign = if (textAlign == 0) TextAlign.Start else TextAlign.Center,
        isError = isError,
        errorMessage = errorMessage?.let { stringResource(it) },
        focusOnError = focusState,
        height = height,
        textStyle = textStyle ?: MaterialTheme.typography.bodyMedium,
        enabled = true,
        isLastField = true,
        numbersOnly = false,
        allowDecimal = false,
        contentAlignment = Alignment.TopStart,
        shape = MaterialTheme.shapes.medium,
        borderColor = null,
        backgroundColor = MaterialTheme.colorScheme.primary,
        horizontalPadding = 10.dp,
        clearFocusOnSearch = false,
        onSearch = {},
        selectAllOnFocus = false,
        maskText = false
    )
}
