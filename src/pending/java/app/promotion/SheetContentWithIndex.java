/*
 * Slot body that draws AddressSectionsKt.ClientDetailsForm for the stored view model, with flags
 * from v2_2.a(9). The second invoke argument is ignored, so each run passes identical flags.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;

public final class SheetContentWithIndex implements Function2 {
    public final TransactionViewModel viewModel;

    public SheetContentWithIndex(TransactionViewModel transactionViewModel, int i) {
        this.viewModel = transactionViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        int flags = androidx.compose.runtime.v2_2.a(9);
        AddressSectionsKt.ClientDetailsForm(this.viewModel, composer, flags);
        return Unit.INSTANCE;
    }
}
