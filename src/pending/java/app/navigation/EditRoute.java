/*
 * Shows the apps screen from AppPromoKt as a navigation destination. invoke casts its four
 * arguments, passes the scope and back-stack entry to ComposableArgs.check, then calls AppsScreen
 * with the stored nav controller.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import animation.ContentScope;

import app.core.lang.UnitObject;

import app.settings.AppPromoKt;

import functions.GridItemContent;

import nav.AppNavController;

public final class EditRoute implements GridItemContent {
    public final AppNavController navController;
    public EditRoute(AppNavController appNavController) {
        this.navController = appNavController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Argument order is scope, back-stack entry, composer, then a Number; any mismatch throws
        // ClassCastException.
        ContentScope $this$composable = (ContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        ComposableArgs.check((Number) obj4, $this$composable, "$this$composable", it, "it");
        AppPromoKt.AppsScreen(this.navController, $composer, 8);
        // The shared UnitObject.INSTANCE is always the result.
        return UnitObject.INSTANCE;
    }
}
