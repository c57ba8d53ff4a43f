/*
 * Renders one of two composables for a stored TransactionViewModel, chosen by the variant given as
 * the constructor's third argument. Variant 0 shows AddressSectionsKt.ZipCountryFields. Any other
 * value shows TaxSummaryKt.TaxBreakdown.
 */
package app.promotion;

import androidx.compose.runtime.v2_2;
import app.compose.ParameterChecks;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.transaction.TaxSummaryKt;
import ui.transaction.TransactionViewModel;

public final class SharedViewModelLambda implements ComposeFunction2 {
    /**
     * Example: 0 selects ZipCountryFields, while 1 or -1 both fall to the default branch.
     */
    public final int variant;
    public final TransactionViewModel viewModel;

    public SharedViewModelLambda(TransactionViewModel transactionViewModel, int i, int i2) {
        this.variant = i2;
        this.viewModel = transactionViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        int intValue = ((Number) obj2).intValue();
        // The variant selects which composable this lambda renders
        switch (i) {
            case 0:
                AddressSectionsKt.ZipCountryFields(this.viewModel, kVar, v2_2.a(9));
                return UnitObject.INSTANCE;
            default:
                TransactionViewModel transactionViewModel = this.viewModel;
                // Only this branch uses the second argument: its int goes through
                // ParameterChecks.checkAndUpdateFlags with the view model, the name
                // "$sharedViewModel" and 9.
                TaxSummaryKt.TaxBreakdown(transactionViewModel, kVar, ParameterChecks.checkAndUpdateFlags(intValue, transactionViewModel, "$sharedViewModel", 9));
                return UnitObject.INSTANCE;
        }
    }
}
