/*
 * Slot body that draws ContactDetailsSheet with the stored modifier, view model and
 * ShareAndCloseAction, using flags from v2_2.a(65). BottomSheetRowContent makes the same call with
 * a freshly built modifier and action on each run; this one keeps both fixed across invocations.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;

public final class SheetContentWithFocus implements Function2 {
    public final androidx.compose.ui.e_2 modifier;
    public final TransactionViewModel viewModel;
    public final ShareAndCloseAction shareAction;

    public SheetContentWithFocus(androidx.compose.ui.e_2 modifier, TransactionViewModel transactionViewModel, ShareAndCloseAction shareAndCloseAction, int i) {
        this.modifier = modifier;
        this.viewModel = transactionViewModel;
        this.shareAction = shareAndCloseAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        int flags = androidx.compose.runtime.v2_2.a(65);
        AddressSectionsKt.ContactDetailsSheet(this.modifier, this.viewModel, this.shareAction, composer, flags);
        return Unit.INSTANCE;
    }
}
