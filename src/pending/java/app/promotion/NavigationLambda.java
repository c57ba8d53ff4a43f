/*
 * Shows TitledScreenKt.TitledScreen for the stored title and navHostController, with the fixed
 * value 64, unless the render is skipped.
 */
package app.promotion;

import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.navigation.TitledScreenKt;

public final class NavigationLambda implements ComposeFunction2 {
    public final androidx.navigation.e_2 navHostController;
    /**
     * Stored as given, including null, and it reaches TitledScreen unchanged on every render.
     */
    public final String title;

    public NavigationLambda(androidx.navigation.e_2 navHostController, String str) {
        this.title = str;
        this.navHostController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 11) != 2 || !kVar.t()) {
            String str = this.title;
            androidx.navigation.e_2 navHostController = this.navHostController;
            TitledScreenKt.TitledScreen(str, navHostController, kVar, 64);
        } else {
            kVar.x();
        }
        return UnitObject.INSTANCE;
    }
}
