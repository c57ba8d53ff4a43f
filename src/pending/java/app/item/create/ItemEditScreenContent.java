/*
 * Compose content lambda that renders ItemEditKt.ItemEditScreen with the stored navigation
 * controller, the received composer and v2_2.a(9). It then returns the unit object.
 */
package app.item.create;

import androidx.compose.runtime.v2_2;
import app.core.lang.UnitObject;
import functions.ComposeFunction2;

public final class ItemEditScreenContent implements ComposeFunction2 {
    public ItemEditScreenContent(int changed, androidx.navigation.e_2 navController, EditItemViewModel viewModel) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer cast throws ClassCastException if the lambda is invoked with any other
        // first argument.
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        ItemEditKt.ItemEditScreen(this.navController, composer, v2_2.a(9));
        return UnitObject.INSTANCE;
    }

    public final androidx.navigation.e_2 navController;
}
