/*
 * Keeps a label and a value string, and invoke calls InvoiceCardsKt.NameCard with them and the
 * Composer it receives.
 */
package app.invoice.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledContent implements Function2 {
    public final String label;
    public final String value;
    public LabeledContent(String label, String value, int changedFlags) {
        this.label = label;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The flags come from the constant 1 rather than from any stored field, so every call
        // passes the same updateChangedFlags result.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        InvoiceCardsKt.NameCard(label, value, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
