package app.invoice.ui2;

import app.core.lang.c0_2;
import app.company.details.ItemDetailsScreenData;
import ph.p_2;

public final class ContentWithModifier implements p_2 {
    public final ItemDetailsScreenData model;
    public final androidx.compose.ui.e_2 modifier;
    public final int changed;
    public ContentWithModifier(ItemDetailsScreenData model, androidx.compose.ui.e_2 modifier, int changed) {
        this.model = model;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object k(Object composerObj, Object changedObj) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on over the stored changed, e.g. 0x30 becomes 0x31; the model passes
        // through as is.
        int changedFlags = androidx.compose.runtime.v2_2.a(changed | 1);
        InvoiceCardsKt.ItemRow(model, modifier, composer, changedFlags);
        return c0_2.a;
    }
}
