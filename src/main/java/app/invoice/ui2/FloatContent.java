/*
 * Stores a color long, a float size and two flag ints, and invoke reruns
 * InvoiceCardsKt.DashedBorder with them and the Composer it receives.
 */
package app.invoice.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatContent implements Function2 {
    public final long color;
    public final float size;
    public final int changedFlags;
    public final int extraFlags;
    public FloatContent(long color, float size, int changedFlags, int extraFlags) {
        this.color = color;
        this.size = size;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The local changedFlags shadows the field, hence this.changedFlags; only that value gets
        // bit 0 set, while extraFlags goes through unchanged.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        InvoiceCardsKt.DashedBorder(color, size, composer, changedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
