/*
 * Replaces the view model's UI state with a copy of itself made through copy$default with fixed
 * arguments and a fixed mask, using compare-and-set so no concurrent update is lost.
 */
package app.invoice.create;

import app.core.function.ComposeFunction0;
import app.core.lang.UnitObject;
import app.coroutines.flow.MutableStateFlow;

public final class ResetStateAction implements ComposeFunction0 {
    public final InvoiceViewModel viewModel;

    public ResetStateAction(InvoiceViewModel invoiceViewModel) {
        this.viewModel = invoiceViewModel;
    }

    @Override
    public final Object invoke() {
        // The copy is built from the value just read, so if another thread changes the state in
        // between, compareAndSet fails and the loop rebuilds the copy from the newer value.
        MutableStateFlow stateFlow = this.viewModel.uiState;
        Object value;
        // Retry until the copied state is stored without a concurrent change
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                AddEditInvoiceUiState.copy$default((AddEditInvoiceUiState) value, null, null, false, false, false, 0, null, false, false, null, 1919))) {
        }
        return UnitObject.INSTANCE;
    }
}
