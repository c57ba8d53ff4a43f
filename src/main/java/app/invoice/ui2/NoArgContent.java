/*
 * Stateless Function2 whose invoke calls InvoiceCardsKt.SectionGap with the received Composer and
 * flags built from the constant 1; the Integer argument is only cast-checked.
 */
package app.invoice.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoArgContent implements Function2 {
    public NoArgContent() {
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        InvoiceCardsKt.SectionGap(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
