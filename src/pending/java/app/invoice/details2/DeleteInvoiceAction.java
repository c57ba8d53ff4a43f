/*
 * On invoke, logs a delete event under invoice_details_i_lite, then calls sendApiRequest with
 * request code 3, true, and a DeleteInvoiceRequest bound to the same view model.
 */
package app.invoice.details2;

import app.settings.ui.AppticsHelper;
import app.core.lang.c0_2;
import ph.a_2;

public final class DeleteInvoiceAction implements a_2 {
    public final InvoiceDetailsViewModel $model;

    public DeleteInvoiceAction(InvoiceDetailsViewModel model) {
        this.$model = model;
    }

    @Override
    public final Object invoke() {
        AppticsHelper.logAnalyticsEvent("delete", "invoice_details_i_lite", null);
        InvoiceDetailsViewModel invoiceDetailsViewModel = this.$model;
        invoiceDetailsViewModel.sendApiRequest(3, true, new DeleteInvoiceRequest(invoiceDetailsViewModel, null));
        return c0_2.a;
    }
}
