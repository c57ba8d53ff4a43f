/*
 * Composable content lambda that draws the loading overlay with a captured visible flag, the
 * mutable visibility state, and the primary and secondary action buttons.
 */
package app.invoice.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.functions.Function2;
import app.core.lang.UnitObject;
import app.ui.widget.ActionButton;

public final class VisibilityContent implements Function2 {
    public final boolean $visible;
    public final MutableState<Boolean> $visible$delegate;
    public final ActionButton $primaryAction;
    public final ActionButton $secondaryAction;

    public VisibilityContent(boolean visible, MutableState<Boolean> mutableState, ActionButton actionButton, ActionButton actionButton2, int changed) {
        this.$visible = visible;
        this.$visible$delegate = mutableState;
        this.$primaryAction = actionButton;
        this.$secondaryAction = actionButton2;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        // Flags derive from the constant 3505 on each call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(3505);
        // Both the plain Boolean and the MutableState are passed, so the overlay receives the
        // visibility value captured at construction alongside the live state.
        InvoiceLoadingKt.LoadingOverlay(this.$visible, this.$visible$delegate, this.$primaryAction, this.$secondaryAction, composer, changed);
        return UnitObject.INSTANCE;
    }
}
