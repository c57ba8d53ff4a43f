/*
 * Turns a boolean from the UI into an UpdateToggle event and sends it to the invoice view model.
 */
package app.invoice.create;

import app.core.function.ComposeFunction1;
import app.core.lang.UnitObject;
import app.invoice.event.InvoiceEvent;

public final class BooleanInputHandler implements ComposeFunction1 {
    public final InvoiceViewModel viewModel;

    public BooleanInputHandler(InvoiceViewModel invoiceViewModel) {
        this.viewModel = invoiceViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws a NullPointerException when given null and a ClassCastException when
        // given a non-Boolean argument.
        boolean booleanValue = (Boolean) obj;
        InvoiceEvent.UpdateToggle event = new InvoiceEvent.UpdateToggle(booleanValue);
        this.viewModel.onEvent(event);
        return UnitObject.INSTANCE;
    }
}
