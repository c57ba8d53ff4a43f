/*
 * Clears a search: drops focus, empties the shared search text, shows any supplied drop-down, then
 * calls the caller's callback.
 */
package app.invoice.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.MutableStateFlow

internal class ClearSearchAction(
    private val focusManager: FocusManager,
    private val searchText: MutableStateFlow<String>,
    private val isDropDownVisible: MutableState<Boolean>?,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        searchText.value = ""
        // Skipped when no drop-down state was passed.
        isDropDownVisible?.value = true
        onDone.invoke()
    }
}
