/*
 * Shows text through TextComponentsKt.StyledText at the title_text_size dimension, with a modifier
 * from f_2.d on e_2.a_2.a with 1.0f and a y2.h_2 built from a line count.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import com.zoho.invoicegenerator.R;
import ph.p_2;

public final class TitleContent2 implements p_2 {
    public final boolean multiline;
    public final String text;
    public TitleContent2(String text, boolean multiline) {
        this.multiline = multiline;
        this.text = text;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        if ((((Number) changedObj).intValue() & 0xb) == 2 && composer.t()) {
            composer.x();
        } else {
            long titleSize = k1.z1_2.a(R.dimen.title_text_size, composer);
            androidx.compose.ui.e_2 modifier = androidx.compose.foundation.layout.f_2.d(androidx.compose.ui.e_2.a_2.a, 1.0f);
            // multiline only changes that count, with true giving 5 and false giving 3, and
            // nothing else in the call depends on it.
            int lines = multiline ? 5 : 3;
            y2.h_2 overflow = new y2.h_2(lines);
            z2.q_2 fontSize = new z2.q_2(titleSize);
            TextComponentsKt.StyledText(text, modifier, overflow, 0L, fontSize, 0L, 0, composer, 48, 104);
        }
        return c0_2.a;
    }
}
