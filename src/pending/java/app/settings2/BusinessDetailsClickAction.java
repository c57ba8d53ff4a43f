/*
 * Click callback that hands the CompanyDetailsScreen route to navController.p with null as its
 * second argument. It then logs business_details_click for settings_screen_i_lite, so the event is
 * recorded only if p returns normally.
 */
package app.settings2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction0;

import app.navigation.Screen;

import app.settings.ui.AppticsHelper;

public final class BusinessDetailsClickAction implements ComposeFunction0 {
    public final androidx.navigation.e_2 navController;
    
    public BusinessDetailsClickAction(androidx.navigation.e_2 e_2Var) {
        this.navController = e_2Var;
    }
    
    @Override
    public final Object invoke() {
        String route = Screen.CompanyDetailsScreen.INSTANCE.route;
        // Runs before the analytics call.
        this.navController.p(route, null);
        AppticsHelper.logAnalyticsEvent("business_details_click", "settings_screen_i_lite", null);
        return UnitObject.INSTANCE;
    }
}
