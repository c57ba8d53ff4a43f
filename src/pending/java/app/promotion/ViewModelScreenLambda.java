/*
 * Renders one of two composables for a stored TransactionViewModel, chosen by a variant that each
 * constructor fixes. Variant 0, set by the array constructor, shows renderDateSeparators with the
 * stored strings. Variant 1, set by the navHostController constructor, shows InvoicePreviewScreen
 * with the stored controller.
 */
package app.promotion;

import app.compose.ParameterChecks;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.invoice.ui.InvoicePreviewScreenKt;
import ui.transaction.TransactionViewModel;

public final class ViewModelScreenLambda implements ComposeFunction2 {
    public final int variant;
    /**
     * Holds a String[] when variant is 0 and a navHostController when variant is 1. The casts in
     * invoke rely on each constructor setting both fields together.
     */
    public final Object argument;
    public final TransactionViewModel viewModel;

    public ViewModelScreenLambda(int i, androidx.navigation.e_2 navHostController, TransactionViewModel transactionViewModel) {
        this.variant = 1;
        this.argument = navHostController;
        this.viewModel = transactionViewModel;
    }

    public ViewModelScreenLambda(TransactionViewModel transactionViewModel, String[] strArr, int i) {
        this.variant = 0;
        this.viewModel = transactionViewModel;
        this.argument = strArr;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        int intValue = ((Number) obj2).intValue();
        TransactionViewModel transactionViewModel = this.viewModel;
        // The variant selects which composable this lambda renders
        switch (this.variant) {
            case 0:
                CompanyDetailsBottomSheetContentKt.renderDateSeparators(transactionViewModel, (String[]) this.argument, kVar, ParameterChecks.checkAndUpdateFlags(intValue, transactionViewModel, "$viewModel", 73));
                return UnitObject.INSTANCE;
            default:
                // Both branches use checkAndUpdateFlags with 73 but different name strings. Here
                // the flags go first and the view model last.
                InvoicePreviewScreenKt.InvoicePreviewScreen(ParameterChecks.checkAndUpdateFlags(intValue, transactionViewModel, "$sharedViewModel", 73), kVar, (androidx.navigation.e_2) this.argument, transactionViewModel);
                return UnitObject.INSTANCE;
        }
    }
}
