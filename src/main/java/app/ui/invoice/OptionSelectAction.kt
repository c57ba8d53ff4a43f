/*
 * Click handler for one dropdown option: it hides the keyboard, collapses the menu by clearing
 * menuExpandedState, and only then passes the chosen option to onOptionSelected.
 */
package app.ui.invoice

import android.content.Context
import androidx.compose.runtime.MutableState
import app.settings.ui.hideKeyboard

class OptionSelectAction(
    private val context: Context,
    private val onOptionSelected: (String) -> Unit,
    private val option: String,
    private val menuExpandedState: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        context.hideKeyboard()
        menuExpandedState.value = false
        onOptionSelected(option)
    }
}
