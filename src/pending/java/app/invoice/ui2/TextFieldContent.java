package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

public final class TextFieldContent implements p_2 {
    public final String title;
    public final String subtitle;
    public final androidx.compose.ui.e_2 modifier;
    public final int flags;
    public TextFieldContent(String title, String subtitle, androidx.compose.ui.e_2 modifier, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on over the stored flags, e.g. 0x30 becomes 0x31 before v2_2.a sees it.
        int changedFlags = androidx.compose.runtime.v2_2.a(flags | 1);
        InvoiceCardsKt.DetailsCard(title, subtitle, modifier, composer, changedFlags);
        return c0_2.a;
    }
}
