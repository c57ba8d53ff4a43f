/*
 * A text callback that wraps the input in TaxPercentageChanged and writes it straight into the
 * view model's mutable tax state flow instead of sending it through handleEvent.
 */
package app.item.create

import kotlinx.coroutines.flow.update

// Stores the entered tax percentage and clears its field error.
private class TaxNameChangeHandler(
    private val viewModel: CreateItemViewModel
) : Function1<String, Unit> {
    override fun invoke(taxPercentage: String) {
        val event = TaxEvent.TaxPercentageChanged(taxPercentage)
        // update reruns the copy if the state changed meanwhile, so a concurrent write is not
        // lost.
        viewModel.mutableTaxStateFlow.update { state ->
            state.copy(
                taxPercentage = event.taxPercentage,
                fieldError = state.fieldError.copy(taxPercentageError = null)
            )
        }
    }
}
