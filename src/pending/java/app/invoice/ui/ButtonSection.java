/*
 * Composable content lambda that renders the new-transaction header, with the captured close-PDF
 * action as the left button and the new-transaction action as the right one.
 */
package app.invoice.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.functions.Function2;
import app.core.lang.UnitObject;

public final class ButtonSection implements Function2 {
    public final ClosePdfAction $leftButton;
    public final NewTransactionAction $rightButton;

    public ButtonSection(ClosePdfAction closePdfAction, NewTransactionAction newTransactionAction, int changed) {
        this.$leftButton = closePdfAction;
        this.$rightButton = newTransactionAction;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        // Flags are rebuilt from the constant 1 on every call before the composer is passed on.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        InvoicePreviewScreenKt.NewTransactionHeader(this.$leftButton, this.$rightButton, composer, changed);
        return UnitObject.INSTANCE;
    }
}
