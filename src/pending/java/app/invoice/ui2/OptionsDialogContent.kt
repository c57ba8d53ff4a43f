/*
 * Captures the arguments of a showOptionsDialog call, namely the open state, title, options,
 * selected index and selection callback, and replays them with the given Composer.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

class OptionsDialogContent(
    private val showDialog: MutableState<Boolean>,
            private val title: String,
    private val optionArray: Array<String>,
            private val selectedIndex: Int,
            private val onEditionSelection: (Composer, Int) -> Unit,

    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The stored changedFlags are passed with their lowest bit set.
        showOptionsDialog(
            showDialog, title, optionArray, selectedIndex, onEditionSelection, composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
