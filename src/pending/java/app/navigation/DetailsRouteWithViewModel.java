/*
 * Shows the invoice create-or-edit screen backed by an InvoiceCreationViewModel. invoke finds the
 * current ViewModelStoreOwner inside a replaceable group, builds a factory from it and obtains the
 * view model in a nested group. After closing both groups it calls CreateOrEditInvoice with the
 * stored nav controller. The steps match EntryRouteWithViewModel, which renders the same screen.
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

public final class DetailsRouteWithViewModel implements GridItemContent {
    public final AppNavController navController;
    public DetailsRouteWithViewModel(AppNavController appNavController) {
        this.navController = appNavController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The four arguments must arrive as scope, back-stack entry, composer and Number, or these
        // casts fail.
        ContentScope $this$composable = (ContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        ComposableArgs.check((Number) obj4, $this$composable, "$this$composable", it, "it");
        // view model scoped to the current ViewModelStoreOwner
        $composer.startReplaceableGroup(-550968255);
        ViewModelStoreOwner localStoreOwner = LocalStoreOwner.current($composer);
        // With no owner, neither the factory nor the view model exists, so the
        // IllegalStateException below is thrown.
        if (localStoreOwner != null) {
            AppNavController navController = this.navController;
            ViewModelFactory factory = androidx.compose.runtime.h_2.a(localStoreOwner, $composer);
            $composer.startReplaceableGroup(564614654);
            ViewModel viewModel$iv = ViewModelLookup.get(InvoiceCreationViewModel.class, localStoreOwner, factory, $composer);
            // Groups end in reverse order of opening, as Compose requires each start to pair with
            // an end.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            InvoiceCreationViewModel vm = (InvoiceCreationViewModel) viewModel$iv;
            InvoiceCreationScreenKt.CreateOrEditInvoice(navController, vm, $composer, 72);
            return UnitObject.INSTANCE;
        }
        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
    }
}
