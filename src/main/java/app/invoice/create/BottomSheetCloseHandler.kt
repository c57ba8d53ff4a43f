/*
 * Back or close handler for the invoice screen that takes exactly one action per call, in priority
 * order. A visible modal sheet is hidden first. Otherwise an open item selection is closed.
 * Otherwise a new invoice (not isEdit) raises the close confirmation, and an edited one pops the
 * back stack. The states are read fresh on each call.
 */
package app.invoice.create

import androidx.compose.material.ModalBottomSheetState

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.invoice.event.InvoiceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetCloseHandler(
    private val bottomSheetState: ModalBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val viewModel: InvoiceViewModel,
    private val showCloseConfirmation: MutableState<Boolean>,
    private val navController: NavController,
    private val uiState: MutableState<InvoiceUiState>,
) : () -> Any {
    override fun invoke(): Any {
        if (bottomSheetState.isVisible) {
            // hide() is a suspending animation, so it runs in the coroutine scope, and invoke
            // returns before the sheet has finished hiding.
            coroutineScope.launch {
                bottomSheetState.hide()
            }
        } else if (uiState.value.shouldShowItemSelection) {
            viewModel.handleIntent(InvoiceEvent.ShowOrHideItemSelection(false, null))
        } else if (!uiState.value.isEdit) {
            showCloseConfirmation.value = true
        } else {
            navController.popBackStack()
        }
        return Unit
    }
}
