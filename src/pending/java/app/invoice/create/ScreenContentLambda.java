/*
 * Restart callback that recomposes the whole invoice creation screen with the captured navigation
 * controller.
 */
package app.invoice.create;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;

public final class ScreenContentLambda implements ComposeFunction2 {
    public final NavController navController;

    public ScreenContentLambda(NavController navController, int i) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags come from a fixed value through updateChangedFlags; the second invocation
        // argument is not read.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
        InvoiceCreationScreenKt.InvoiceCreationScreen(this.navController, composer, changedFlags);
        return UnitObject.INSTANCE;
    }
}
