/*
 * Draws the save button with a shimmer effect, but only when the API state is not busy and the
 * enabled flag is false. In edit mode it uses the default shimmer brush; otherwise it builds a
 * horizontal brush from that default.
 */
package app.invoice.create;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import core.viewmodel.BaseUiState;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.ui.anim.ShimmerDefaults;
import app.ui.shimmer.ShimmerBrush;
import app.ui.shimmer.ShimmerDirection;
import app.ui.shimmer.ShimmerModifiers;

public final class ConditionalContentLambda implements ComposeFunction2 {
    public final boolean enabled;
    public final AddEditInvoiceUiState state;
    public final InvoiceViewModel viewModel;

    public ConditionalContentLambda(AddEditInvoiceUiState addEditInvoiceUiState, boolean z, InvoiceViewModel invoiceViewModel) {
        this.state = addEditInvoiceUiState;
        this.enabled = z;
        this.viewModel = invoiceViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AddEditInvoiceUiState uiState = this.state;
            BaseUiState apiState = uiState.apiState;
            boolean editMode = uiState.isEditMode;
            // Example: with isBusy false and enabled false, the shimmering button is drawn. If
            // either value is true, the body emits nothing at all.
            if (!apiState.isBusy && !this.enabled) {
                ShimmerBrush brush;
                if (editMode) {
                    // Each branch has its own replace group with a distinct key, so the composer
                    // keeps the two brush setups apart when editMode changes between runs.
                    composer.startReplaceGroup(-1150616723);
                    brush = ShimmerDefaults.brush(composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1150615037);
                    ShimmerBrush baseBrush = ShimmerDefaults.brush(composer);
                    brush = new ShimmerBrush(baseBrush, ShimmerDirection.HORIZONTAL);
                    composer.endReplaceGroup();
                }
                Modifier modifier = ShimmerModifiers.shimmer(Modifier.Companion, brush);
                // editMode is also the button's third argument, so the same flag picks both the
                // brush and the button's mode.
                InvoiceCreationScreenKt.SaveButton(this.viewModel, modifier, editMode, composer, 8);
            }
        }
        return UnitObject.INSTANCE;
    }
}
