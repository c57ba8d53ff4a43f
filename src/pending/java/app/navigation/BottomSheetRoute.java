/*
 * Shows a business details screen as a navigation destination. invoke unpacks its four untyped
 * arguments into the composable scope, back-stack entry and composer. It hands them to
 * ComposableArgs.check and then calls BusinessDetailsScreen with the stored nav controller.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import animation.ContentScope;

import app.core.lang.UnitObject;

import functions.GridItemContent;

import nav.AppNavController;

import orgprofile.BusinessDetailsScreenKt;

public final class BottomSheetRoute implements GridItemContent {
    public final AppNavController navController;
    public BottomSheetRoute(AppNavController appNavController) {
        this.navController = appNavController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The casts fix the argument order callers must use: scope, back-stack entry, composer,
        // then a Number. Any other types throw ClassCastException.
        ContentScope $this$composable = (ContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        ComposableArgs.check((Number) obj4, $this$composable, "$this$composable", it, "it");
        BusinessDetailsScreenKt.BusinessDetailsScreen(
                this.navController, $composer, 8);
        // invoke yields no value of its own; the result is always the shared UnitObject.INSTANCE.
        return UnitObject.INSTANCE;
    }
}
