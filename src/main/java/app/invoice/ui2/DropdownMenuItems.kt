/*
 * Renders one dropdown menu item per string, in list order, each with a click handler built from
 * that string and the shared callback.
 */
package app.invoice.ui2

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class DropdownMenuItems(
    val items: List<String>,
    val onDismissOrItemClick: (String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
            for (item in items) {
                // Keyed on both inputs, so the handler is rebuilt only when the callback or the
                // string changes.
                val onClick = remember(onDismissOrItemClick, item) { DropdownItemAction(item, onDismissOrItemClick) }
                DropdownMenuItem(text = { ItemText(item) }, onClick = onClick)
            }
    }
}
