package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

public final class FloatContent implements p_2 {
    public final long color;
    public final float size;
    public final int changedFlags;
    public final int extraFlags;
    public FloatContent(long color, float size, int changedFlags, int extraFlags) {
        this.color = color;
        this.size = size;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }
    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on over the stored changedFlags; extraFlags is passed unchanged after
        // it.
        int changedFlags = androidx.compose.runtime.v2_2.a(this.changedFlags | 1);
        InvoiceCardsKt.DashedBorder(color, size, composer, changedFlags, extraFlags);
        return c0_2.a;
    }
}
