package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import animation.ContentScope;

import app.core.lang.UnitObject;

import app.settings2.ModuleScreenKt;

import functions.GridItemContent;

import nav.AppNavController;

/**
 * Navigation content that composes ModuleScreen with the shared controller. The back stack entry
 * is only passed to the argument check and is otherwise unused.
 */
public final class ContentRoute implements GridItemContent {
    public final AppNavController navController;
    public ContentRoute(AppNavController appNavController) {
        this.navController = appNavController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ContentScope $this$composable = (ContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        ComposableArgs.check((Number) obj4, $this$composable, "$this$composable", it, "it");
        ModuleScreenKt.ModuleScreen(
                this.navController, $composer, 64);
        return UnitObject.INSTANCE;
    }
}
