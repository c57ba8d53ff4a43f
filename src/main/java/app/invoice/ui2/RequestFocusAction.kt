/*
 * Callback that asks the held FocusRequester to move focus to its element.
 */
package app.invoice.ui2

import androidx.compose.ui.focus.FocusRequester

class RequestFocusAction(
    private val focusRequester: FocusRequester,
) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
    }
}
