/*
 * Renders InvoiceSummaryCard for the InvoiceDetails captured at construction whenever k runs. The
 * first argument must be a k_2, and the flag handed on is always v2_2.a(9), whatever the second
 * argument holds.
 */
package app.invoice.details2;

import androidx.compose.runtime.v2_2;

import app.invoice.InvoiceDetails;
import app.core.lang.c0_2;

import ph.p_2;

public final class ContentLambda implements p_2 {
    public final InvoiceDetails $state;

    public ContentLambda(InvoiceDetails invoiceDetails, int i) {
        this.$state = invoiceDetails;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        int changed = v2_2.a(9);
        InvoiceDetailsScreenKt.InvoiceSummaryCard(this.$state, composer, changed);
        return c0_2.a;
    }
}
