/*
 * Restart callback for the tax creation bottom sheet, which recomposes it with the captured
 * navigation controller.
 */
package app.invoice.create;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.item.create.EditItemViewModel;

public final class ScreenLambda implements ComposeFunction2 {
    public final NavController navController;

    /**
     * Only the controller is kept. TaxCreationBottomSheet looks up its view model again from the
     * ViewModelStoreOwner on each run.
     */
    public ScreenLambda(int i, NavController navController, EditItemViewModel editItemViewModel) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
        TaxCreationBottomSheetKt.TaxCreationBottomSheet(this.navController, composer, changedFlags);
        return UnitObject.INSTANCE;
    }
}
