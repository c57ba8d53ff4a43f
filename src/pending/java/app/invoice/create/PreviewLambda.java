/*
 * Restart callback for the invoice creation preview. It ignores its flags argument and passes a
 * fixed value through updateChangedFlags, with the flags ahead of the composer.
 */
package app.invoice.create;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;

public final class PreviewLambda implements ComposeFunction2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        InvoiceCreationScreenKt.InvoiceCreationScreenPreview(RecomposeScopeImplKt.updateChangedFlags(1), composer);
        return UnitObject.INSTANCE;
    }
}
