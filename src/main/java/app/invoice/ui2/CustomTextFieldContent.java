/*
 * Captures the text, hint, enabled flag, Modifier and two flag ints for
 * InvoiceCardsKt.AddDetailsRow, and invoke replays that call with the Composer it is handed.
 */
package app.invoice.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CustomTextFieldContent implements Function2 {
    public final String text;
    public final String hint;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int extraFlags;
    public CustomTextFieldContent(String text, String hint, boolean enabled, androidx.compose.ui.Modifier modifier, int changed, int extraFlags) {
        this.text = text;
        this.hint = hint;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
        this.extraFlags = extraFlags;
    }
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Only changed gets bit 0 added before updateChangedFlags, while extraFlags is passed
        // through untouched as the last argument; for example changed 0x10 becomes 0x11 before the
        // update call.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        InvoiceCardsKt.AddDetailsRow(text, hint, enabled, modifier, composer, changedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
