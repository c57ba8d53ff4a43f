/*
 * Composable content lambda that draws the outstanding-amount header from the captured string,
 * casting its first argument to the Composer.
 */
package app.invoice.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.functions.Function2;
import app.core.lang.UnitObject;

public final class TextContent implements Function2 {
    public final String $trimmedOutstandingAmount;

    public TextContent(String str, int changed) {
        this.$trimmedOutstandingAmount = str;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        // Flags come from the constant 1 each time, so every invocation passes the same value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        InvoiceListScreenKt.OutstandingAmountHeader(this.$trimmedOutstandingAmount, composer, changed);
        return UnitObject.INSTANCE;
    }
}
