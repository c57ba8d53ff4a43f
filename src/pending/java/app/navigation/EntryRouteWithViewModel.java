/*
 * Shows the invoice create-or-edit screen backed by an InvoiceCreationViewModel, following the
 * same steps as DetailsRouteWithViewModel. invoke reads the current ViewModelStoreOwner within a
 * replaceable group and builds a factory from it. It obtains the view model in a nested group,
 * closes both groups, then calls CreateOrEditInvoice with the stored nav controller.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;

import animation.ContentScope;

import app.core.lang.UnitObject;

import app.invoice.create.InvoiceCreationScreenKt;
import app.invoice.create.InvoiceCreationViewModel;

import factory.ViewModelFactory;

import functions.GridItemContent;

import nav.AppNavController;

import viewmodel.LocalStoreOwner;
import viewmodel.ViewModelLookup;

public final class EntryRouteWithViewModel implements GridItemContent {
    public final AppNavController navController;
    public EntryRouteWithViewModel(AppNavController appNavController) {
        this.navController = appNavController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Scope, back-stack entry, composer and Number must arrive in this order for the casts to
        // succeed.
        ContentScope $this$composable = (ContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        ComposableArgs.check((Number) obj4, $this$composable, "$this$composable", it, "it");
        // view model scoped to the current ViewModelStoreOwner
        $composer.startReplaceableGroup(-550968255);
        ViewModelStoreOwner localStoreOwner = LocalStoreOwner.current($composer);
        // Only a present owner lets the view model be looked up; otherwise the method throws
        // IllegalStateException.
        if (localStoreOwner != null) {
            AppNavController navController = this.navController;
            ViewModelFactory factory = androidx.compose.runtime.h_2.a(localStoreOwner, $composer);
            $composer.startReplaceableGroup(564614654);
            ViewModel viewModel$iv = ViewModelLookup.get(
                    InvoiceCreationViewModel.class, localStoreOwner, factory, $composer
            );
            // The inner group closes before the outer one, matching the order they opened.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            InvoiceCreationViewModel vm = (InvoiceCreationViewModel) viewModel$iv;
            InvoiceCreationScreenKt.CreateOrEditInvoice(navController, vm, $composer, 72);
            return UnitObject.INSTANCE;
        }
        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
    }
}
