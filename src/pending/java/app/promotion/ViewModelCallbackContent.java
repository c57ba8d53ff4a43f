/*
 * Slot body that shows CurrencySelectionBottomSheet for the stored view model. Its dismiss
 * callback is a DismissSheetAction around onClick, kept in the composer's slot between runs.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;

public final class ViewModelCallbackContent implements Function2 {
    public final TransactionViewModel viewModel;
    public final Function0<Unit> onClick;

    public ViewModelCallbackContent(TransactionViewModel transactionViewModel, Function0<Unit> function0) {
        this.viewModel = transactionViewModel;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2) {
            if (composer.t()) {
                composer.x();
                return Unit.INSTANCE;
            }
        }

        composer.N(-993203393);
        Function0<Unit> function0 = this.onClick;
        boolean changed = composer.M(function0);
        Object remembered = composer.g();
        // A new DismissSheetAction is built and handed to composer.F only when composer.M(onClick)
        // is true or composer.g() returns the k_2.a_2.a marker. Otherwise the stored object is
        // reused, so the sheet keeps the same dismiss callback while onClick stays the same.
        if (changed || remembered == androidx.compose.runtime.k_2.a_2.a) {
            remembered = new DismissSheetAction(function0);
            composer.F(remembered);
        }
        Function0 onDismiss = (Function0) remembered;
        composer.E();
        CurrencySelectionSheetKt.CurrencySelectionBottomSheet(this.viewModel, onDismiss, composer, 8);
        return Unit.INSTANCE;
    }
}
