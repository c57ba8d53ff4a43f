/*
 * Keeps a color long and a float size, and invoke calls InvoiceCardsKt.LineSeparator with them,
 * the received Composer, flags from the constant 1 and a trailing 0.
 */
package app.invoice.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedContent implements Function2 {
    public final long color;
    public final float size;
    public SizedContent(long color, float size, int changedFlags) {
        this.color = color;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Unlike FloatContent, which forwards its stored extraFlags, the last argument here is
        // always 0.
        InvoiceCardsKt.LineSeparator(color, size, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
