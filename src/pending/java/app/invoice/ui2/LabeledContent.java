package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

public final class LabeledContent implements p_2 {
    public final String label;
    public final String value;
    public LabeledContent(String label, String value, int changedFlags) {
        this.label = label;
        this.value = value;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        int changedFlags = androidx.compose.runtime.v2_2.a(1);
        // The constructor's changedFlags is not kept, so NameCard always gets v2_2.a(1).
        InvoiceCardsKt.NameCard(label, value, composer, changedFlags);
        return c0_2.a;
    }
}
