/*
 * Slot body that draws ItemDetailsScreenKt.ItemDetailsSheet for the stored view model and
 * LineItemContentBlock, with flags from v2_2.a(65). SheetContentWithFocus uses the same flag
 * value. The second invoke argument is ignored, so repeated runs pass identical inputs.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;

public final class SheetContentWithState implements Function2 {
    public final androidx.compose.ui.e_2 modifier;
    public final TransactionViewModel viewModel;
    public final LineItemContentBlock state;

    public SheetContentWithState(androidx.compose.ui.e_2 modifier, TransactionViewModel transactionViewModel,
            LineItemContentBlock lineItemContentBlock, int i) {
        this.modifier = modifier;
        this.viewModel = transactionViewModel;
        this.state = lineItemContentBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        int flags = androidx.compose.runtime.v2_2.a(65);
        ItemDetailsScreenKt.ItemDetailsSheet(this.viewModel, this.state, composer, flags);
        return Unit.INSTANCE;
    }
}
