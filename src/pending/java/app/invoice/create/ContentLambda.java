/*
 * Restart callback that redraws the save button using the view model, modifier and enabled flag
 * captured at construction.
 */
package app.invoice.create;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;

public final class ContentLambda implements ComposeFunction2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final InvoiceViewModel viewModel;

    public ContentLambda(InvoiceViewModel invoiceViewModel, Modifier modifier, boolean z, int i) {
        this.viewModel = invoiceViewModel;
        this.modifier = modifier;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags come from a fixed value passed through updateChangedFlags; the second
        // invocation argument is never read.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
        InvoiceCreationScreenKt.SaveButton(this.viewModel, this.modifier, this.enabled, composer, changedFlags);
        return UnitObject.INSTANCE;
    }
}
