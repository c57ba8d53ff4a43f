/*
 * Generate button handler. It logs an analytics event, then starts GenerateInvoiceTask in the view
 * model's coroutine scope and returns right away without waiting for the task.
 */
package app.invoice.create;

import androidx.lifecycle.ViewModelKt;

import app.core.function.ComposeFunction0;
import app.core.lang.UnitObject;
import app.coroutines.BuildersKt;
import app.settings.ui.AppticsHelper;

public final class GenerateClickAction implements ComposeFunction0 {
    public final InvoiceViewModel viewModel;

    public GenerateClickAction(InvoiceViewModel invoiceViewModel) {
        this.viewModel = invoiceViewModel;
    }

    @Override
    public final Object invoke() {
        AppticsHelper.logEvent("generate_click", "invoice_creation_i_lite", null);
        InvoiceViewModel invoiceViewModel = this.viewModel;
        // The task runs in viewModelScope, so it ends when the view model is cleared, not when the
        // clicked composable leaves the screen.
        BuildersKt.launch(ViewModelKt.getViewModelScope(invoiceViewModel), null, null, new GenerateInvoiceTask(invoiceViewModel, null), 3);
        return UnitObject.INSTANCE;
    }
}
