/*
 * Zero-argument callback that forwards to the captured OpenInvoiceAction and then returns the Unit
 * singleton, whatever that action returns.
 */
package app.invoice.list;

import app.core.functions.Function0;
import app.core.lang.UnitObject;

public final class ClickAction implements Function0 {
    public final OpenInvoiceAction $onClick;

    public ClickAction(OpenInvoiceAction openInvoiceAction) {
        this.$onClick = openInvoiceAction;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke();
        return UnitObject.INSTANCE;
    }
}
