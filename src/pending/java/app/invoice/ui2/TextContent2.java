/*
 * Shows the stored text through TextComponentsKt.LineSpacedText with a modifier from f_2.q(),
 * leaving the remaining style arguments null or zero.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

public final class TextContent2 implements p_2 {
    public final String text;
    public TextContent2(String text) {
        this.text = text;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        // With changed masked by 0xb equal to 2 and composer.t() true, only composer.x() runs and
        // the text call is skipped.
        if ((((Number) changedObj).intValue() & 0xb) == 2 && composer.t()) {
            composer.x();
        } else {
            androidx.compose.ui.e_2 modifier = androidx.compose.foundation.layout.f_2.q();
            TextComponentsKt.LineSpacedText(text, modifier, null, 0L, null, 0L, 0, null, composer, 48, 252);
        }
        return c0_2.a;
    }
}
