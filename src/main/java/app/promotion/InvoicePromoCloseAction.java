/*
 * Close handler for the invoice app promotion sheet. It logs a close click analytics event with no
 * parameters, then runs the onClose callback given at construction.
 */
package app.promotion;

import app.settings.ui.AppticsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvoicePromoCloseAction implements Function0<Unit> {
    public final Function0 onClose;

    public InvoicePromoCloseAction(Function0 function0) {
        this.onClose = function0;
    }

    @Override
    public final Unit invoke() {
        AppticsHelper.logAnalyticsEvent("close_invoice_app_promotion_click", "invoice_app_promotion_bottom_sheet", null);
        this.onClose.invoke();
        return Unit.INSTANCE;
    }
}
