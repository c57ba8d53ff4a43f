/*
 * Composable content lambda that renders one invoice row: it casts its first argument to the
 * Composer and calls InvoiceItem with the captured invoice data and click action.
 */
package app.invoice.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.functions.Function2;
import app.core.lang.UnitObject;
import app.invoice.InvoiceDetails;

public final class ClickableContent implements Function2 {
    public final InvoiceDetails $data;
    public final OpenInvoiceAction $onClick;

    public ClickableContent(InvoiceDetails invoiceDetails, OpenInvoiceAction openInvoiceAction, int changed) {
        this.$data = invoiceDetails;
        this.$onClick = openInvoiceAction;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        // Changed flags are derived from the fixed value 9 on every call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(9);
        InvoiceListScreenKt.InvoiceItem(this.$data, this.$onClick, composer, changed);
        return UnitObject.INSTANCE;
    }
}
