/*
 * Renders CompanyDetailsBottomSheetContentKt.renderTaxFields for the stored view model and enabled
 * flag. Before being passed on, the second argument's int goes through
 * ParameterChecks.checkAndUpdateFlags with the view model, "$viewModel" and 9.
 */
package app.promotion;

import app.compose.ParameterChecks;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import ui.transaction.TransactionViewModel;

public final class ViewModelToggleLambda implements ComposeFunction2 {
    public final TransactionViewModel viewModel;
    /**
     * Fixed at construction, so each render passes the same value as renderTaxFields' second
     * argument.
     */
    public final boolean enabled;

    public ViewModelToggleLambda(TransactionViewModel transactionViewModel, boolean z, int i) {
        this.viewModel = transactionViewModel;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        int intValue = ((Number) obj2).intValue();
        TransactionViewModel transactionViewModel = this.viewModel;
        CompanyDetailsBottomSheetContentKt.renderTaxFields(transactionViewModel, this.enabled, kVar, ParameterChecks.checkAndUpdateFlags(intValue, transactionViewModel, "$viewModel", 9));
        return UnitObject.INSTANCE;
    }
}
