/*
 * Cancel handler that logs a cancel analytics event and then sends a ShowDialog event to the view
 * model.
 */
package app.invoice.create;

import app.core.function.ComposeFunction0;
import app.core.lang.UnitObject;
import app.invoice.event.InvoiceEvent;
import app.settings.ui.AppticsHelper;

public final class CancelClickAction implements ComposeFunction0 {
    public final InvoiceViewModel viewModel;

    public CancelClickAction(InvoiceViewModel invoiceViewModel) {
        this.viewModel = invoiceViewModel;
    }

    @Override
    public final Object invoke() {
        AppticsHelper.logEvent("cancel", "invoice_creation_i_lite", null);
        // The event carries false and a null second argument, and it goes through the view model's
        // single onEvent entry point.
        InvoiceEvent.ShowDialog event = new InvoiceEvent.ShowDialog(false, null);
        this.viewModel.onEvent(event);
        return UnitObject.INSTANCE;
    }
}
