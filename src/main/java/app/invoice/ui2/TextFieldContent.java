/*
 * Captures a title, subtitle, Modifier and a flags int so invoke can call
 * InvoiceCardsKt.DetailsCard again with the same values and the Composer it receives.
 */
package app.invoice.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;
    public TextFieldContent(String title, String subtitle, androidx.compose.ui.Modifier modifier, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The stored flags get bit 0 set before updateChangedFlags, so flags 6 becomes 7; the
        // Integer argument is only cast-checked and otherwise unused.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        InvoiceCardsKt.DetailsCard(title, subtitle, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
