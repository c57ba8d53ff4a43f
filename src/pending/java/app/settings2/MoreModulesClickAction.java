/*
 * Click callback that logs settings_click for more_modules_i_lite, then passes the SettingsScreen
 * route to navController.p with null. Logging comes first, so the event is recorded even if p
 * throws.
 */
package app.settings2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction0;

import app.navigation.Screen;

import app.settings.ui.AppticsHelper;

public final class MoreModulesClickAction implements ComposeFunction0 {
    public final androidx.navigation.e_2 navController;
    
    public MoreModulesClickAction(androidx.navigation.e_2 e_2Var) {
        this.navController = e_2Var;
    }
    
    @Override
    public final Object invoke() {
        // Runs before p.
        AppticsHelper.logAnalyticsEvent("settings_click", "more_modules_i_lite", null);
        String route = Screen.SettingsScreen.INSTANCE.route;
        this.navController.p(route, null);
        return UnitObject.INSTANCE;
    }
}
