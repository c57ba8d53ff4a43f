/*
 * Unless the render is skipped, shows SignupBottomSheetKt.SignUpBottomSheet with the stored
 * navHostController and the fixed value 8.
 */
package app.promotion;

import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;

public final class NavHostLambda implements ComposeFunction2 {
    public final androidx.navigation.e_2 navHostController;

    public NavHostLambda(androidx.navigation.e_2 navHostController) {
        this.navHostController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 11) != 2 || !kVar.t()) {
            SignupBottomSheetKt.SignUpBottomSheet(this.navHostController, kVar, 8);
        } else {
            kVar.x();
        }
        return UnitObject.INSTANCE;
    }
}
