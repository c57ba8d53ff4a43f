/*
 * Renders CompanyDetailsBottomSheetContentKt.renderSeparatorOption for a stored title, view model
 * and options array. The flags come from ParameterChecks.checkAndUpdateFlags, given the second
 * argument's int, the view model, "$viewModel" and 583.
 */
package app.promotion;

import app.compose.ParameterChecks;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import ui.transaction.TransactionViewModel;

public final class TitledViewModelLambda implements ComposeFunction2 {
    /**
     * The constructor stores the array reference itself, so later changes to the caller's array
     * show up in the next render.
     */
    public final String[] options;
    public final TransactionViewModel viewModel;
    public final String title;

    public TitledViewModelLambda(String str, TransactionViewModel transactionViewModel, String[] strArr, int i) {
        this.title = str;
        this.viewModel = transactionViewModel;
        this.options = strArr;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        int intValue = ((Number) obj2).intValue();
        TransactionViewModel transactionViewModel = this.viewModel;
        CompanyDetailsBottomSheetContentKt.renderSeparatorOption(this.title, transactionViewModel, this.options, kVar, ParameterChecks.checkAndUpdateFlags(intValue, transactionViewModel, "$viewModel", 583));
        return UnitObject.INSTANCE;
    }
}
