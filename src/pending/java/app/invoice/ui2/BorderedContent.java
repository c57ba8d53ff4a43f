/*
 * Captures a modifier, an int style, an a2.i_2 text style, a k1.i1_2 shape and two flag ints, and
 * k replays ImageComponents.showImage with them and the composer it receives.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

public final class BorderedContent implements p_2 {
    public final androidx.compose.ui.e_2 modifier;
    public final int style;
    public final a2.i_2 textStyle;
    public final k1.i1_2 shape;
    public final int changed;
    public final int changedDefault;
    public BorderedContent(androidx.compose.ui.e_2 modifier, int style, a2.i_2 textStyle, k1.i1_2 shape, int changed, int changedDefault) {
        this.modifier = modifier;
        this.style = style;
        this.textStyle = textStyle;
        this.shape = shape;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        // Only changed gets bit 0 ORed in before v2_2.a, so 0x30 becomes 0x31; changedDefault is
        // forwarded untouched.
        int changedFlags = androidx.compose.runtime.v2_2.a(changed | 1);
        ImageComponents.showImage(modifier, style, textStyle, shape, composer, changedFlags, changedDefault);
        return c0_2.a;
    }
}
