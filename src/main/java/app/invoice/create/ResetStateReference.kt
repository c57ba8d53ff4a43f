/*
 * Clears only the error state inside the UI state's API state and keeps every other field
 * unchanged.
 */
package app.invoice.create

import kotlinx.coroutines.flow.update

class ResetStateReference(
    private val viewModel: InvoiceViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.uiState.update {
            it.copy(
                apiState = it.apiState.copy(
                    errorState = null
                )
            )
        }
    }
}
