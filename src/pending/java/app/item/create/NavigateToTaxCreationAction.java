/*
 * Zero-argument callback that calls p on the navigation controller with the TaxCreationScreen
 * route and null. With a null controller it does nothing and still returns the unit object.
 */
package app.item.create;

import app.core.lang.UnitObject;
import app.navigation.Screen;
import functions.ComposeFunction0;

public final class NavigateToTaxCreationAction implements ComposeFunction0 {
    public NavigateToTaxCreationAction(androidx.navigation.e_2 navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        androidx.navigation.e_2 controller = this.navController;
        if (controller != null) {
            controller.p(Screen.TaxCreationScreen.INSTANCE.route, null);
        }

        return UnitObject.INSTANCE;
    }

    public final androidx.navigation.e_2 navController;
}
