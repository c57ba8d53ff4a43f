/*
 * Coroutine that finishes the tax sheet. It writes the current tax id into the previous back-stack
 * entry's saved state under update_newly_added_tax, then pops the back stack. invoke builds a new
 * instance through create and runs invokeSuspend at once; nothing in the body suspends.
 */
package app.invoice.create;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import app.core.coroutines.Continuation;
import app.core.coroutines.internal.DebugMetadata;
import app.core.coroutines.internal.SuspendLambda;
import app.core.function.ComposeFunction2;
import app.core.lang.ResultKt;
import app.core.lang.UnitObject;
import app.coroutines.CoroutineScope;
import app.item.create.TaxDetails;

@DebugMetadata(c = "com.example.invoiceapp.feature.invoice.create.TaxCreationBottomSheetKt$TaxCreationBottomSheet$2$1", f = "TaxCreationBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class TaxUpdateEffect extends SuspendLambda implements ComposeFunction2 {
    public final NavController $navController;
    public final MutableState<TaxDetails> $taxState;

    public TaxUpdateEffect(NavController navController, MutableState<TaxDetails> mutableState, Continuation continuation) {
        super(2, continuation);
        $navController = navController;
        $taxState = mutableState;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        NavController navController = $navController;
        return new TaxUpdateEffect(navController, $taxState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((TaxUpdateEffect) create((Continuation) obj2, coroutineScope)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A null controller skips both the write and the pop, so the coroutine completes without
        // any effect.
        NavController navController = $navController;
        if (navController != null) {
            // The id is stored on the previous entry so the screen beneath this sheet can read it
            // after the pop. If there is no previous entry, the value is dropped but the pop still
            // runs.
            NavBackStackEntry previousBackStackEntry = navController.getPreviousBackStackEntry();
            if (previousBackStackEntry != null) {
                SavedStateHandle savedStateHandle = previousBackStackEntry.getSavedStateHandle();
                if (savedStateHandle != null) {
                    // This write must happen before popBackStack, so the value is already in place
                    // when the previous screen becomes current again.
                    savedStateHandle.set("update_newly_added_tax", $taxState.getValue().taxId);
                }
            }
        }
        if (navController != null) {
            navController.popBackStack();
        }
        return UnitObject.INSTANCE;
    }
}
