/*
 * Supplies the dropdown's click handlers as small classes that implement Kotlin function types.
 * Each one closes over the caller's expanded flag or callback. A composable draws one item's text.
 * Opening, keeping open and closing all write the same MutableState<Boolean>.
 */
package app.invoice.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/*
 * The click actions and the item label of DropdownField and DropdownMenu, written from their
 * call sites.
 */

/** Opens the field's menu after running onExpand. */
class ExpandSpinnerAction(
    private val onExpand: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // onExpand runs before the menu opens, so it still sees the flag as false.
        onExpand()
        expanded.value = true
    }
}

/** Keeps the menu open when the menu's own area is tapped. */
class ExpandSpinnerOnClickAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}

/** Closes the menu and reports the picked item, or null when the menu was dismissed. */
class ItemSelectedAction(
    private val onItemSelected: (String?) -> Unit,
    private val expandSpinnerBoolean: MutableState<Boolean>
) : (String?) -> Unit {
    override fun invoke(item: String?) {
        // The flag clears before the callback runs, so the listener always sees a closed menu,
        // including for a null dismissal.
        expandSpinnerBoolean.value = false
        onItemSelected(item)
    }
}

/** Reports one menu item as picked. */
class DropdownItemAction(
    private val item: String,
    private val onItemSelected: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onItemSelected(item)
    }
}

/** The text of one menu item. */
@Composable
fun ItemText(text: String) {
    Text(text = text)
}
