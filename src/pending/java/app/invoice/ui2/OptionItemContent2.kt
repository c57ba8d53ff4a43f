/*
 * A callable object stores an option item's arguments and passes them to OptionItem when invoked.
 */
package app.invoice.ui2

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2
import androidx.compose.ui.e_2

class OptionItemContent2(
    val text: String,
    val selected: Boolean,
    val modifier: e_2,
    val enabled: Boolean,
    val onOptionSelected: () -> Unit,
    val changed: Int,
    val changedFlags: Int,
) : (k_2, Int) -> Unit {

    override fun invoke(composer: k_2, ignoredChanged: Int) {
        // The flags passed to invoke are ignored, and the stored changed value with its low bit
        // set goes through v2_2.a instead.
        OptionItem(text, selected, modifier, enabled, onOptionSelected, composer, v2_2.a(changed or 1), changedFlags)
    }
}
