/*
 * Compose content lambda that renders ItemFormScreenKt.TaxDialog with the stored tax settings view
 * model, tax name and showDialog holder. It also passes the received composer and v2_2.a(441).
 */
package app.item.create;

import androidx.compose.runtime.v2_2;
import app.core.lang.UnitObject;
import functions.ComposeFunction2;

public final class TaxDialogContent implements ComposeFunction2 {
    public TaxDialogContent(TaxSettingsViewModel viewModel, String taxName, androidx.compose.runtime.y1_2 showDialog, int changed) {
        this.viewModel = viewModel;
        this.taxName = taxName;
        // The holder itself is stored, not a value read from it, so TaxDialog gets the same
        // instance the caller passed in.
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        ItemFormScreenKt.TaxDialog(this.viewModel, this.taxName, this.showDialog, composer, v2_2.a(441));
        return UnitObject.INSTANCE;
    }

    public final TaxSettingsViewModel viewModel;
    public final String taxName;

    public final androidx.compose.runtime.y1_2 showDialog;
}
