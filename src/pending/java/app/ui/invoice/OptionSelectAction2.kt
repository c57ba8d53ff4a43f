/*
 * Runs when a dropdown option is picked: it first sets the expanded state to false, then passes
 * the option's index and text to onOptionSelected through k, and returns UnitObject.
 */
package app.ui.invoice

import androidx.compose.runtime.y1_2
import app.core.compose.ComposeFunction0
import app.core.compose.ComposeFunction2
import app.core.lang.UnitObject

internal class OptionSelectAction2(
    private val onOptionSelected: ComposeFunction2,
    private val index: Int,
    private val option: String,
    private val dropdownExpanded: y1_2<Boolean>,
) : ComposeFunction0 {
    override fun invoke(): Any {
        dropdownExpanded.setValue(false)
        onOptionSelected.k(index, option)
        return UnitObject
    }
}
