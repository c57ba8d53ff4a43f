/*
 * Shows the device login scaffold as a navigation destination. invoke casts its four arguments,
 * passes the scope and back-stack entry to ComposableArgs.check, then calls DeviceLoginScaffold
 * with the stored nav controller and false as its flag argument.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import animation.ContentScope;

import app.accounterror.DeviceLoginScreenKt;
import app.core.lang.UnitObject;

import functions.GridItemContent;

import nav.AppNavController;

public final class ToggleRoute implements GridItemContent {
    public final AppNavController navController;
    public ToggleRoute(AppNavController appNavController) {
        this.navController = appNavController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Callers pass scope, back-stack entry, composer and Number in this order, or the casts
        // throw ClassCastException.
        ContentScope $this$composable = (ContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        ComposableArgs.check((Number) obj4, $this$composable, "$this$composable", it, "it");
        DeviceLoginScreenKt.DeviceLoginScaffold(
                this.navController, false, $composer, 56);
        // The method returns only the shared UnitObject.INSTANCE.
        return UnitObject.INSTANCE;
    }
}
