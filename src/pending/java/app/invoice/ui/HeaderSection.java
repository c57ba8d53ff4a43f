/*
 * Composable content lambda that renders the action buttons, passing the captured LoginError held
 * in $isLargeFont$delegate together with the Composer cast from its first argument.
 */
package app.invoice.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.functions.Function2;
import app.core.lang.UnitObject;

public final class HeaderSection implements Function2 {

    public final LoginError $isLargeFont$delegate;

    public HeaderSection(LoginError loginError, int changed) {
        this.$isLargeFont$delegate = loginError;
    }

    @Override
    public final Object invoke(Object obj, Object num) {

        Composer composer = (Composer) obj;

        // Flags come from the constant 1 each time this runs.
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(1);
        InvoicePreviewScreenKt.ActionButtons(this.$isLargeFont$delegate, composer, $$changed);

        return UnitObject.INSTANCE;
    }
}
