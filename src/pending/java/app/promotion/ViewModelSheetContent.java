package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;

/**
 * Slot body that draws CompanyDetailsBottomSheetContentKt.renderDateFormat for the stored view
 * model.
 */
public final class ViewModelSheetContent implements Function2 {
    public final TransactionViewModel viewModel;

    // The int argument is not used.
    public ViewModelSheetContent(TransactionViewModel transactionViewModel, int i) {
        this.viewModel = transactionViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        Integer changed = (Integer) obj2;
        TransactionViewModel transactionViewModel = this.viewModel;
        // The flags come from xf.c_2.a, given the raw second argument, the view model, the label
        // "$viewModel" and 9, instead of a fixed v2_2.a call.
        CompanyDetailsBottomSheetContentKt.renderDateFormat(transactionViewModel, composer,
                xf.c_2.a(changed, transactionViewModel, "$viewModel", 9));
        return Unit.INSTANCE;
    }
}
