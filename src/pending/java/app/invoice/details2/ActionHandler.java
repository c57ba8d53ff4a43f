/*
 * Runs one of two actions, chosen by the variant fixed at construction. The untyped target is cast
 * to whatever that variant needs, so the variant and target given together must match, or invoke
 * throws a ClassCastException.
 */
package app.invoice.details2;

import app.navigation.Screen;
import app.settings.ui.AppticsHelper;
import app.core.lang.c0_2;
import ph.a_2;

public final class ActionHandler implements a_2 {
    public final int variant;
    public final Object target;

    public ActionHandler(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Variant 0 marks the invoice as paid, any other opens the tax creation screen
        switch (this.variant) {
            case 0:
                InvoiceDetailsViewModel invoiceDetailsViewModel = (InvoiceDetailsViewModel) this.target;
                AppticsHelper.logAnalyticsEvent("mark_as_paid", "invoice_details_i_lite", null);
                // Logs the analytics event first, then calls sendApiRequest on the same view model
                // with request code 4, true, and a MarkAsPaidRequest bound to that view model.
                invoiceDetailsViewModel.sendApiRequest(4, true, new MarkAsPaidRequest(invoiceDetailsViewModel, null));
                return c0_2.a;
            default:
                ((androidx.navigation.e_2) this.target).p(Screen.TaxCreationScreen.INSTANCE.route, null);
                return c0_2.a;
        }
    }
}
