/*
 * Launches TaxSheetLoadCoroutine with the sheet state in the given scope and returns without
 * waiting for it.
 */
package app.invoice.create

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class OpenBottomSheetAction(
    private val state: ModalBottomSheetState,
    private val coroutineScope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch(block = TaxSheetLoadCoroutine(state))
    }
}
