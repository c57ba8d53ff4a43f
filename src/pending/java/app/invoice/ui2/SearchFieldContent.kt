/*
 * Captures the full argument list of a SearchField call as fields, so the call can be replayed
 * later as a (Composer, Int) lambda. invoke forwards every field unchanged, together with the
 * composer it receives.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The fields mirror SearchField's parameters one for one and in the same order, because invoke
 * passes them by position. Adding, removing or moving a parameter there needs the same change
 * here, or values land in the wrong slots or the call fails to compile.
 */
class SearchFieldContent(
    val modifier: Modifier,
    val text: String,
    val onTextChanged: (String) -> Unit,
    val enabled: Boolean,
    val leadingContent: (Composer, Int) -> Unit,
    val trailingContent: (RowScope, Composer, Int) -> Unit,
    val placeholder: String,
    val textColor: Long,
    val readOnly: Boolean,
    val backgroundColor: Long,
    val keyboardOptions: h0.y1_2,
    val maxLength: Int,
    val singleLine: Boolean,
    val label: String,
    val focusState: MutableState<Boolean>,
    val cornerRadius: Float,
    val textStyle: TextStyle,
    val showClearButton: Boolean,
    val showSearchIcon: Boolean,
    val autoFocus: Boolean,
    val showBorder: Boolean,
    val contentAlignment: Alignment,
    val shape: k1.k2_2,
    val borderColor: Color?,
    val cursorColor: Long,
    val borderWidth: Float,
    val showKeyboardSearch: Boolean,
    val onKeyboardSearchClick: () -> Unit,
    val isPassword: Boolean,
    val showDivider: Boolean,
    changed: Int
) : (Composer, Int) -> Unit {

    /**
     * All colours except borderColor travel as Long values, and borderColor travels as a nullable
     * Color; each is passed through exactly as stored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        SearchField(
            modifier,
            text,
            onTextChanged,
            enabled,
            leadingContent,
            trailingContent,
            placeholder,
            textColor,
            readOnly,
            backgroundColor,
            keyboardOptions,
            maxLength,
            singleLine,
            label,
            focusState,
            cornerRadius,
            textStyle,
            showClearButton,
            showSearchIcon,
            autoFocus,
            showBorder,
            contentAlignment,
            shape,
            borderColor,
            cursorColor,
            borderWidth,
            showKeyboardSearch,
            onKeyboardSearchClick,
            isPassword,
            showDivider,
            composer,
            updateChangedFlags(1)
        )
    }
}
