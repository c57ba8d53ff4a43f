package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

/**
 * Calls HorizontalDivider with the stored delay; the constructor's changedFlags is never kept.
 */
public final class LongArgContent implements p_2 {
    public final long delay;
    public LongArgContent(int changedFlags, long delay) {
        this.delay = delay;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        int changed = androidx.compose.runtime.v2_2.a(1);
        InvoiceCardsKt.HorizontalDivider(delay, composer, changed);
        return c0_2.a;
    }
}
