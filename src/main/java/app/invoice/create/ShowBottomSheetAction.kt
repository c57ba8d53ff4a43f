/*
 * Launches two independent coroutines: one in the view model's scope refreshes tax details, the
 * other in the given scope shows the bottom sheet. Neither waits for the other, so the sheet can
 * open before the update ends.
 */
package app.invoice.create

import androidx.compose.material.ModalBottomSheetState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowBottomSheetAction(
    private val viewModel: InvoiceViewModel,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            UpdateTaxDetailsCoroutine(viewModel).run()
        }
        coroutineScope.launch {
            CustomerLayoutCoroutine(bottomSheetState)
        }
    }
}
