/*
 * Shows the invoice details screen backed by an InvoiceDetailsViewModel. invoke opens a
 * replaceable group and reads the current ViewModelStoreOwner. From that owner it builds a factory
 * and looks up the view model inside a nested group. Both groups close before InvoiceDetailsScreen
 * receives the view model and the stored nav controller.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;

import animation.ContentScope;

import app.core.lang.UnitObject;

import app.invoice.details2.InvoiceDetailsScreenKt;
import app.invoice.details2.InvoiceDetailsViewModel;

import factory.ViewModelFactory;

import functions.GridItemContent;

import nav.AppNavController;

import viewmodel.LocalStoreOwner;
import viewmodel.ViewModelLookup;

public final class ConfigRouteWithViewModel implements GridItemContent {
    public final AppNavController navController;
    public ConfigRouteWithViewModel(AppNavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Argument order is scope, back-stack entry, composer, then a Number; other types fail the
        // casts with ClassCastException.
        ContentScope $this$composable = (ContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        ComposableArgs.check((Number) obj4, $this$composable, "$this$composable", it, "it");
        // view model scoped to the current ViewModelStoreOwner
        $composer.startReplaceableGroup(-550968255);
        ViewModelStoreOwner localStoreOwner = LocalStoreOwner.current($composer);
        // Without a store owner no view model can be looked up, so the method throws
        // IllegalStateException instead of rendering.
        if (localStoreOwner != null) {
            ViewModelFactory factory = androidx.compose.runtime.h_2.a(localStoreOwner, $composer);
            $composer.startReplaceableGroup(564614654);
            ViewModel viewModel$iv = ViewModelLookup.get(
                    InvoiceDetailsViewModel.class, localStoreOwner, factory, $composer);
            // The groups close innermost first, mirroring the order they opened, because each
            // Compose start call must pair with its own end.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            // The cast assumes the lookup returned an instance of the class it was given.
            InvoiceDetailsScreenKt.InvoiceDetailsScreen(
                    (InvoiceDetailsViewModel) viewModel$iv, this.navController, $composer, 72);
            return UnitObject.INSTANCE;
        }
        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
    }
}
