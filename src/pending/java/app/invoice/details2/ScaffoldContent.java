/*
 * Renders the label of the captured MoreActionItem as LineSpacedText, passing field g of the e1_2
 * that composer.O returns for h1_2.a.
 */
package app.invoice.details2;

import app.invoice.ui2.TextComponentsKt;
import app.core.lang.c0_2;
import app.ui.anim.e1_2;
import app.ui.anim.h1_2;

import ph.p_2;

public final class ScaffoldContent implements p_2 {
    public final MoreActionItem $state;

    public ScaffoldContent(MoreActionItem moreActionItem) {
        this.$state = moreActionItem;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        // Draws the text unless the second argument masked with 11 equals 2 and composer.t() is
        // true; in that case composer.x() runs instead. For example, 6 & 11 = 2 can take the x()
        // branch, while 3 & 11 = 3 always draws.
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.t()) {
            TextComponentsKt.LineSpacedText(this.$state.label, androidx.compose.foundation.layout.f_2.q(), null, ((e1_2) composer.O(h1_2.a)).g, null, 0L, 0, null, composer, 48, 244);
        } else {
            composer.x();
        }
        return c0_2.a;
    }
}
