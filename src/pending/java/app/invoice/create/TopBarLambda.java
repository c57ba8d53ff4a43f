/*
 * Composable body that shows the invoice snackbar host bound to the captured SnackbarHostState.
 */
package app.invoice.create;

import androidx.compose.runtime.Composer;

import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.invoice.ui2.InvoiceCardsKt;
import app.ui.anim.SnackbarHostState;

public final class TopBarLambda implements ComposeFunction2 {
    public final SnackbarHostState scaffoldState;

    public TopBarLambda(SnackbarHostState snackbarHostState) {
        this.scaffoldState = snackbarHostState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips when the masked flags equal 2 and the composer is skipping, which keeps the host
        // from the previous run in place.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            InvoiceCardsKt.InvoiceSnackbarHost(this.scaffoldState, null, composer, 6);
        }
        return UnitObject.INSTANCE;
    }
}
