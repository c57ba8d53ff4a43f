/*
 * Shows the settings screen as a navigation destination. invoke casts its four arguments, passes
 * the scope and back-stack entry to ComposableArgs.check, then calls SettingsScreen with the
 * stored nav controller.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import animation.ContentScope;

import app.core.lang.UnitObject;

import app.settings2.SettingsScreens;

import functions.GridItemContent;

import nav.AppNavController;

public final class StepRoute implements GridItemContent {
    public final AppNavController navController;
    public StepRoute(AppNavController appNavController) {
        this.navController = appNavController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The order must be scope, back-stack entry, composer, Number; other types fail these
        // casts with ClassCastException.
        ContentScope $this$composable = (ContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        ComposableArgs.check((Number) obj4, $this$composable, "$this$composable", it, "it");
        SettingsScreens.SettingsScreen(
                this.navController, $composer, 64);
        // The method returns only the shared UnitObject.INSTANCE.
        return UnitObject.INSTANCE;
    }
}
