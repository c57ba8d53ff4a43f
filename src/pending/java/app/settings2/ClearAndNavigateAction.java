/*
 * Callback that empties the shared SettingsScreens.selectedImageUris list, then calls s() on
 * navController when l() is non-null. Otherwise it passes the CreateInvoiceScreen route to p.
 */
package app.settings2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction0;

import app.navigation.Screen;

public final class ClearAndNavigateAction implements ComposeFunction0 {
    public final androidx.navigation.e_2 navController;
    
    public ClearAndNavigateAction(androidx.navigation.e_2 e_2Var) {
        this.navController = e_2Var;
    }
    
    @Override
    public final Object invoke() {
        // Cleared before the branch, so the list is empty whichever call runs.
        SettingsScreens.selectedImageUris.clear();
        androidx.navigation.e_2 e_2Var = this.navController;
        if (e_2Var.l() != null) {
            e_2Var.s();
        } else {
            e_2Var.p(Screen.CreateInvoiceScreen.INSTANCE.route, null);
        }
        return UnitObject.INSTANCE;
    }
}
