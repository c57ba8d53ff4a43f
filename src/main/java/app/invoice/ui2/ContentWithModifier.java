/*
 * Captures an ItemDetailsScreenData, a Modifier and a changed-flags value so that invoke can call
 * InvoiceCardsKt.ItemRow again with exactly those arguments and the Composer it receives.
 */
package app.invoice.ui2;

import kotlin.Unit;
import app.company.details.ItemDetailsScreenData;
import kotlin.jvm.functions.Function2;

public final class ContentWithModifier implements Function2 {
    public final ItemDetailsScreenData model;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public ContentWithModifier(ItemDetailsScreenData model, androidx.compose.ui.Modifier modifier, int changed) {
        this.model = model;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is ORed into the stored flags before updateChangedFlags, so ItemRow gets the
        // original bits plus that one; the Integer argument is only cast, throwing on null or a
        // non-Integer, and is never read.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        InvoiceCardsKt.ItemRow(model, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
