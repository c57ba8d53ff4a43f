/*
 * Restart callback that redraws the invoice header using the captured navigation controller.
 */
package app.invoice.create;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;

public final class HeaderLambda implements ComposeFunction2 {
    public final NavController navController;

    public HeaderLambda(NavController navController, int i) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Uses a fixed value through updateChangedFlags for the flags and does not read the second
        // invocation argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
        InvoiceCreationScreenKt.InvoiceHeader(this.navController, composer, changedFlags);
        return UnitObject.INSTANCE;
    }
}
