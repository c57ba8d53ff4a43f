/*
 * Compose content lambda that renders ItemEditKt.SaveButton with the stored edit view model and
 * navigation controller. It also passes the received composer and v2_2.a(73).
 */
package app.item.create;

import androidx.compose.runtime.v2_2;
import app.core.lang.UnitObject;
import functions.ComposeFunction2;

public final class SaveButtonContent implements ComposeFunction2 {
    public SaveButtonContent(int changed, androidx.navigation.e_2 navController, EditItemViewModel viewModel) {
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        // The view model goes before the controller here, the reverse of their order in the
        // constructor.
        ItemEditKt.SaveButton(this.viewModel, this.navController, composer, v2_2.a(73));
        return UnitObject.INSTANCE;
    }

    public final EditItemViewModel viewModel;
    public final androidx.navigation.e_2 navController;
}
