/*
 * Settings button handler that logs an analytics event and then navigates to the settings route
 * with no navigation options.
 */
package app.invoice.create;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import app.core.function.ComposeFunction0;
import app.core.lang.UnitObject;
import app.navigation.Screen;
import app.settings.ui.AppticsHelper;

public final class SettingsClickAction implements ComposeFunction0 {
    public final NavController navController;

    public SettingsClickAction(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        AppticsHelper.logEvent("settings_click", "invoice_creation_i_lite", null);
        // The route string is read from the Settings screen singleton, so a change to that route
        // also changes where this click leads.
        String route = Screen.Settings.instance.route;
        this.navController.navigate(route, (NavOptions) null);
        return UnitObject.INSTANCE;
    }
}
