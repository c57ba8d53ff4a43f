package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

public final class SizedContent implements p_2 {
    public final long color;
    public final float size;
    public SizedContent(long color, float size, int changedFlags) {
        this.color = color;
        this.size = size;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        // The constructor's changedFlags is not kept, so LineSeparator always receives v2_2.a(1).
        int changedFlags = androidx.compose.runtime.v2_2.a(1);
        InvoiceCardsKt.LineSeparator(color, size, composer, changedFlags);
        return c0_2.a;
    }
}
