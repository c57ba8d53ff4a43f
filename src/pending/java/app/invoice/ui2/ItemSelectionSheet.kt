/*
 * Stores the arguments for a DropdownMenu and composes the menu whenever the object is invoked
 * with a Composer.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ItemSelectionSheet(
    val modifier: Modifier,
    val items: List<Any>,
    val multiSelect: Boolean,
    val onDismissOrItemClick: (Any) -> Unit,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // onDismissOrItemClick is passed as the item-click handler, and items and multiSelect are
        // passed through unchanged.
        DropdownMenu(modifier = modifier, items = items, multiSelect = multiSelect, onItemClick = onDismissOrItemClick, composer = composer, changed = updateChangedFlags(65))
    }
}
