/*
 * Forwards a two-argument call to AddressSectionsKt.StateDropdown with the stored
 * TransactionViewModel, the first argument cast to k_2, and v2_2.a(9), then returns
 * UnitObject.INSTANCE.
 */
package app.promotion;

import androidx.compose.runtime.v2_2;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import ui.transaction.TransactionViewModel;

public final class ActionKeyLambdaAlt implements ComposeFunction2 {
    /**
     * Set once by the constructor, so StateDropdown always receives this same instance.
     */
    public final TransactionViewModel viewModel;

    public ActionKeyLambdaAlt(TransactionViewModel transactionViewModel, int i) {
        this.viewModel = transactionViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        AddressSectionsKt.StateDropdown(this.viewModel, kVar, v2_2.a(9));
        return UnitObject.INSTANCE;
    }
}
