/*
 * Keyboard action that clears focus through the FocusManager; passing false does not force it, so
 * a focused element may keep focus.
 */
package app.invoice.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusKeyboardAction(
    private val currentFocus: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActions: KeyboardActionScope) {
        currentFocus.clearFocus(false)
    }
}
