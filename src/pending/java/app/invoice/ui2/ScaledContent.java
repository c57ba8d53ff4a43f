package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

public final class ScaledContent implements p_2 {
    public final float weight;
    public final int index;
    public ScaledContent(int changedFlags, int index, float weight) {
        this.weight = weight;
        this.index = index;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        int changedFlags = androidx.compose.runtime.v2_2.a(1);
        // The constructor's changedFlags is dropped; index goes last, after the composer and
        // v2_2.a(1).
        InvoiceCardsKt.VerticalSpacer(weight, composer, changedFlags, index);
        return c0_2.a;
    }
}
