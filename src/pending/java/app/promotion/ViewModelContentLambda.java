/*
 * Renders CompanyDetailsBottomSheetContentKt.renderAddressFields for the stored view model. Before
 * being passed on, the second argument's int goes through ParameterChecks.checkAndUpdateFlags with
 * the view model, "$viewModel" and 9.
 */
package app.promotion;

import app.compose.ParameterChecks;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import ui.transaction.TransactionViewModel;

public final class ViewModelContentLambda implements ComposeFunction2 {
    public final TransactionViewModel viewModel;

    public ViewModelContentLambda(TransactionViewModel transactionViewModel, int i) {
        this.viewModel = transactionViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        int intValue = ((Number) obj2).intValue();
        TransactionViewModel transactionViewModel = this.viewModel;
        // The same view model instance goes both to the flag check and to renderAddressFields.
        CompanyDetailsBottomSheetContentKt.renderAddressFields(transactionViewModel, kVar, ParameterChecks.checkAndUpdateFlags(intValue, transactionViewModel, "$viewModel", 9));
        return UnitObject.INSTANCE;
    }
}
