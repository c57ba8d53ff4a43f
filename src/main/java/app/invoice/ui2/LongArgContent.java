/*
 * Holds one long, named delay, and invoke hands it to InvoiceCardsKt.HorizontalDivider with the
 * Composer it receives.
 */
package app.invoice.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongArgContent implements Function2 {
    public final long delay;
    public LongArgContent(int changedFlags, long delay) {
        this.delay = delay;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Flags derive from the constant 1 and the last argument is fixed at 0, so only delay
        // varies between instances.
        InvoiceCardsKt.HorizontalDivider(delay, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
