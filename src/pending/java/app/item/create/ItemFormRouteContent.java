/*
 * Compose content lambda that renders ItemFormScreenKt.ItemFormRoute with the stored navigation
 * controller, the received composer and v2_2.a(65). It then returns the unit object.
 */
package app.item.create;

import androidx.compose.runtime.v2_2;
import app.core.lang.UnitObject;
import functions.ComposeFunction2;

public final class ItemFormRouteContent implements ComposeFunction2 {
    public ItemFormRouteContent(TaxSettingsViewModel viewModel, androidx.navigation.e_2 navController, int changed) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer cast throws ClassCastException if the lambda is invoked with any other
        // first argument.
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        ItemFormScreenKt.ItemFormRoute(this.navController, composer, v2_2.a(65));
        return UnitObject.INSTANCE;
    }

    public final androidx.navigation.e_2 navController;
}
