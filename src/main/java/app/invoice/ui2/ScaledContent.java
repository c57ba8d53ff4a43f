/*
 * Stores a float weight and an int index, and invoke calls InvoiceCardsKt.VerticalSpacer with
 * them, the received Composer and flags built from the constant 1.
 */
package app.invoice.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaledContent implements Function2 {
    public final float weight;
    public final int index;
    public ScaledContent(int changedFlags, int index, float weight) {
        this.weight = weight;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // index goes in the last position, after the flags, not beside weight.
        InvoiceCardsKt.VerticalSpacer(weight, composer, changedFlags, index);
        return Unit.INSTANCE;
    }
}
