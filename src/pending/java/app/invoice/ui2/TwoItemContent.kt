/*
 * Composable lambda object that renders TwoOptionSelector with both item labels, the selected
 * index and the selection callback, passing updateChangedFlags(1) as its flags.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer

class TwoItemContent(val firstItem: String, val secondItem: String,val selectedIndex: Int,val onOptionSelected: (Int, String) -> Unit, changed: Int ): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        SelectionOptionsKt.TwoOptionSelector(firstItem,secondItem,selectedIndex,onOptionSelected,composer,androidx.compose.runtime.updateChangedFlags(1))
    }
}
