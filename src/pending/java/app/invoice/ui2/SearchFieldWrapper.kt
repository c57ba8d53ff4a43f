/*
 * Captures the arguments of one InputField call, including the caller's changed and defaults
 * masks, and replays them as a (Composer, Int) lambda.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class SearchFieldWrapper(
    val modifier: Modifier,
    val text: String,
    val onTextChanged: (String) -> Unit,
    val textColor: Long,
    val backgroundColor: Long,
    val enabled: Boolean,
    val placeholder: String,
    val maxLength: Int,
    val singleLine: Boolean,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    /**
     * The stored changed mask gets its lowest bit set before it goes through updateChangedFlags,
     * so 6 becomes 7 and 1 stays 1; defaults is passed on untouched.
     */
    override fun invoke(composer: Composer, changed: Int) {
        InputField(
            modifier,
            text,
            onTextChanged,
            textColor,
            backgroundColor,
            enabled,
            placeholder,
            maxLength,
            singleLine,
            composer,
            updateChangedFlags(this.changed or 1),
            defaults
        )
    }
}
