/*
 * Coroutine effect for the invoice creation screen. It checks the view model's decimalPlaces
 * counter and, once the counter reaches 10, resets it to 0 and opens the app promotion bottom
 * sheet. invoke creates a fresh instance through create and runs invokeSuspend at once; nothing in
 * the body suspends.
 */
package app.invoice.create;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import app.core.coroutines.Continuation;
import app.core.coroutines.internal.DebugMetadata;
import app.core.coroutines.internal.SuspendLambda;
import app.core.function.ComposeFunction2;
import app.core.lang.ResultKt;
import app.core.lang.UnitObject;
import app.coroutines.CoroutineScope;
import app.navigation.Screen;

@DebugMetadata(c = "com.example.invoiceapp.feature.invoice.create.InvoiceCreationScreenKt$InvoiceCreationScreen$7", f = "InvoiceCreationScreen.kt", l = {}, m = "invokeSuspend")
public final class ResetCounterEffect extends SuspendLambda implements ComposeFunction2 {
    public final NavController $navController;
    public final InvoiceViewModel $viewModel;

    public ResetCounterEffect(InvoiceViewModel viewModel, NavController navController, Continuation<? super ResetCounterEffect> continuation) {
        super(2, continuation);
        $viewModel = viewModel;
        $navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ResetCounterEffect) create((Continuation) obj2, coroutineScope)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each run gets a new instance that keeps the captured view model and controller but has
        // its own continuation.
        return new ResetCounterEffect($viewModel, $navController, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the coroutine was resumed with a failure, before the counter is
        // touched.
        ResultKt.throwOnFailure(obj);
        InvoiceViewModel viewModel = $viewModel;
        // Example: at 9 nothing happens. At 10 or 12 the counter drops to 0 and navigation runs,
        // so the sheet opens again only after the counter climbs back to 10.
        if (viewModel.decimalPlaces >= 10) {
            viewModel.decimalPlaces = 0;
            String route = Screen.AppPromotionBottomSheet.instance.route;
            $navController.navigate(route, (NavOptions) null);
        }
        return UnitObject.INSTANCE;
    }
}
