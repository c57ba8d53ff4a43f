/*
 * Restart callback that redraws the due-date field using the view model, enabled flag and
 * navigation controller it captured.
 */
package app.invoice.create;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;

public final class FieldLambda implements ComposeFunction2 {
    public final boolean enabled;
    public final NavController navController;
    public final InvoiceViewModel viewModel;

    public FieldLambda(InvoiceViewModel invoiceViewModel, boolean z, NavController navController, int i) {
        this.viewModel = invoiceViewModel;
        this.enabled = z;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags come from a fixed value through updateChangedFlags; the caller's second
        // argument is ignored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(521);
        InvoiceCreationScreenKt.DueDate(this.viewModel, this.enabled, this.navController, composer, changedFlags);
        return UnitObject.INSTANCE;
    }
}
