/*
 * Turns text from the UI into an UpdateText event for the invoice view model.
 */
package app.invoice.create;

import app.core.function.ComposeFunction1;
import app.core.lang.UnitObject;
import app.invoice.event.InvoiceEvent;

public final class TextInputHandler implements ComposeFunction1 {
    public final InvoiceViewModel viewModel;

    public TextInputHandler(InvoiceViewModel invoiceViewModel) {
        this.viewModel = invoiceViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        // A null input is sent as an empty string, so the event never carries null. A non-String
        // argument throws ClassCastException.
        InvoiceEvent.UpdateText event = new InvoiceEvent.UpdateText(text == null ? "" : text);
        this.viewModel.onEvent(event);
        return UnitObject.INSTANCE;
    }
}
