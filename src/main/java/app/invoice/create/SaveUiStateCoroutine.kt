/*
 * Copies each latest details value from the view model's state into the saved state handle under
 * "details", and keeps collecting until its coroutine is cancelled.
 */
package app.invoice.create

import kotlinx.coroutines.flow.collectLatest

class SaveUiStateCoroutine(
    private val viewModel: InvoiceViewModel
) {

    suspend fun run() {
        viewModel.state.collectLatest { state ->
            viewModel.savedStateHandle["details"] =
                state.details
        }
    }
}
