package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

public final class NoArgContent implements p_2 {
    public NoArgContent() {
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        // Takes no arguments, so the flag value is the constant 1, not a stored one.
        InvoiceCardsKt.SectionGap(androidx.compose.runtime.v2_2.a(1), composer);
        return c0_2.a;
    }
}
