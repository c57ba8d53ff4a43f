/*
 * Restart callback that redraws the invoice calculations composable using the lookup state, the
 * enabled and visible flags, and the content block it captured.
 */
package app.invoice.create;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.ui.compose.ComposableBlock;

public final class ComponentLambda implements ComposeFunction2 {
    public final boolean enabled;
    public final ComposableBlock modifierState;
    public final ItemIndexLookup state;
    public final boolean visible;

    /**
     * Stores the four values that every later invocation passes to InvoiceCalculations unchanged.
     */
    public ComponentLambda(ItemIndexLookup itemIndexLookup, boolean z, boolean z2, ComposableBlock composableBlock, int i) {
        this.state = itemIndexLookup;
        this.enabled = z;
        this.visible = z2;
        this.modifierState = composableBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Builds the changed flags from a fixed value through updateChangedFlags and ignores the
        // second invocation argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
        LineItemsAndCalculationViewKt.InvoiceCalculations(this.state, this.enabled, this.visible, this.modifierState, composer, changedFlags);
        return UnitObject.INSTANCE;
    }
}
