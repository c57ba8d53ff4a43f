/*
 * Captures every argument of an OutlinedTextField call, including its change and default flags, so
 * the field can be composed later by invoking the object with a Composer. invoke forwards the
 * stored values by position, in declaration order, and then appends the composer and the flag
 * values.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Each property is kept exactly as given. keyboardOptions and shape keep their h0.y1_2 and k1.k2_2
 * types, textColor, placeholderColor and borderColor stay Long, and backgroundColor may be null.
 */
class OutlinedTextFieldContent(
    val modifier: Modifier,
    val value: String,
    val onTextChanged: (String) -> Unit,
    val readOnly: Boolean,
    val label: @Composable () -> Unit,
    val trailingIcon: @Composable RowScope.() -> Unit,
    val placeholder: String,
    val textColor: Long,
    val isError: Boolean,
    val placeholderColor: Long,
    val keyboardOptions: h0.y1_2,
    val maxLines: Int,
    val singleLine: Boolean,
    val leadingIcon: Int?,
    val supportingText: String,
    val focusState: MutableState<Boolean>,
    val borderWidth: Float,
    val textStyle: TextStyle,
    val enabled: Boolean,
    val showBorder: Boolean,
    val isNumeric: Boolean,
    val clearOnFocus: Boolean,
    val contentAlignment: Alignment,
    val shape: k1.k2_2,
    val backgroundColor: Color?,
    val borderColor: Long,
    val minHeight: Float,
    val isPassword: Boolean,
    val onClick: () -> Unit,
    val isFocused: Boolean,
    val showCounter: Boolean,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val changed3: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The arguments are positional, so reordering either the constructor or this list alone
        // would send values to the wrong parameters. changed has its lowest bit set by "or 1", the
        // other three change values pass through updateChangedFlags as stored, and defaults is
        // passed as it is.
        OutlinedTextField(
            modifier,
            value,
            onTextChanged,
            readOnly,
            label,
            trailingIcon,
            placeholder,
            textColor,
            isError,
            placeholderColor,
            keyboardOptions,
            maxLines,
            singleLine,
            leadingIcon,
            supportingText,
            focusState,
            borderWidth,
            textStyle,
            enabled,
            showBorder,
            isNumeric,
            clearOnFocus,
            contentAlignment,
            shape,
            backgroundColor,
            borderColor,
            minHeight,
            isPassword,
            onClick,
            isFocused,
            showCounter,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            updateChangedFlags(changed2),
            updateChangedFlags(changed3),
            defaults
        )
    }
}
