package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

public final class CustomTextFieldContent implements p_2 {
    public final String text;
    public final String hint;
    public final boolean enabled;
    public final androidx.compose.ui.e_2 modifier;
    public final int changed;
    public final int extraFlags;
    public CustomTextFieldContent(String text, String hint, boolean enabled, androidx.compose.ui.e_2 modifier, int changed, int extraFlags) {
        this.text = text;
        this.hint = hint;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
        this.extraFlags = extraFlags;
    }
    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        // Only changed gets bit 0 forced on, e.g. 0x6 becomes 0x7; extraFlags goes through
        // unchanged as the last argument.
        int changedFlags = androidx.compose.runtime.v2_2.a(changed | 1);
        InvoiceCardsKt.AddDetailsRow(text, hint, enabled, modifier, composer, changedFlags, extraFlags);
        return c0_2.a;
    }
}
