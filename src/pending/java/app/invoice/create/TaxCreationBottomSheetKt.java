/*
 * Composable for the tax creation bottom sheet. It resolves an EditItemViewModel from the current
 * ViewModelStoreOwner, collects its tax state as Compose state, and passes the loading and error
 * flags, a close action and a content block to TransactionScreen. The close action and the content
 * share the navigation controller and the tax state. A ScreenLambda is registered so a restart
 * reruns the sheet with the same controller.
 */
package app.invoice.create;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CreationExtrasKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;

import app.coroutines.CoroutineScope;
import app.item.create.EditItemViewModel;
import app.item.create.TaxDetails;
import app.lifecycle.CreationExtras;
import app.lifecycle.compose.LocalViewModelStoreOwnerKt;
import app.lifecycle.compose.ViewModelProviderKt;
import app.ui.FlowExtensionsKt;
import app.ui.compose.ComposableBlocks;
import app.ui.effects.CompositionScopes;
import app.ui.invoice.TransactionScreenKt;

public final class TaxCreationBottomSheetKt {
    public static final void TaxCreationBottomSheet(NavController navController, Composer composer, int changed) {
        Composer restartGroup = composer.startRestartGroup(-1955407541);
        restartGroup.startReplaceableGroup(-550968255);
        ViewModelStoreOwner owner = LocalViewModelStoreOwnerKt.current(restartGroup);
        // Throws IllegalStateException when no owner is provided, because the view model cannot be
        // scoped without one.
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        CreationExtras extras = CreationExtrasKt.createExtras(owner, restartGroup);
        // The inner group opens after the outer one and is closed first, so both
        // endReplaceableGroup calls must follow the view model lookup in that order.
        restartGroup.startReplaceableGroup(564614654);
        ViewModel viewModel = ViewModelProviderKt.viewModel(EditItemViewModel.class, owner, extras, restartGroup);
        restartGroup.endReplaceableGroup();
        restartGroup.endReplaceableGroup();
        EditItemViewModel editItemViewModel = (EditItemViewModel) viewModel;
        MutableState<TaxDetails> taxState = FlowExtensionsKt.collectAsState(editItemViewModel.taxState, restartGroup);
        // If nothing has been remembered yet, a composition scope is created from the composer's
        // apply coroutine context; otherwise the remembered value is cast and reused.
        Object remembered = restartGroup.rememberedValue();
        CoroutineScope scope = (CoroutineScope) (remembered == Composer.Companion.getEmpty()
                ? CompositionScopes.createCompositionScope(restartGroup.getApplyCoroutineContext(), restartGroup)
                : remembered);
        Context context = (Context) restartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // The loading and error flags are both read from the same collected tax state.
        // EmptyAction(0) fills an action slot with a handler that does nothing.
        TransactionScreenKt.TransactionScreen(false, taxState.getValue().apiState.isLoading, taxState.getValue().apiState.hasError,
                null, null, false, false, null,
                new EmptyAction(0), new TaxSheetCloseAction(scope, navController, taxState),
                ComposableBlocks.composableBlock(747043192, new TaxSheetContent(editItemViewModel, navController, taxState, context), restartGroup),
                restartGroup, 100691462, 224);
        ScopeUpdateScope updateScope = restartGroup.endRestartGroup();
        // ScreenLambda is attached only when endRestartGroup returns a scope; otherwise no restart
        // callback is registered.
        if (updateScope != null) {
            updateScope.updateScope(new ScreenLambda(changed, navController, editItemViewModel));
        }
    }
}
