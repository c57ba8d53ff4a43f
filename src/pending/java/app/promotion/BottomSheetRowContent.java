/*
 * Slot body that shows the contact details sheet. It hands y0_2.d the composer, the view model and
 * a new BottomSheetInitializer built from the view model and context. It then draws
 * ContactDetailsSheet with two sides padded by common_layout_padding and a ShareAndCloseAction
 * wrapping the view model, context and onClick.
 */
package app.promotion;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;

public final class BottomSheetRowContent implements Function2 {
    public final TransactionViewModel viewModel;
    public final Context context;
    public final Function0<Unit> onClick;

    public BottomSheetRowContent(TransactionViewModel transactionViewModel, Context context, Function0<Unit> function0) {
        this.viewModel = transactionViewModel;
        this.context = context;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        // Same skip check as the other slot bodies. For example, an argument of 6 gives 6 & 11 =
        // 2, so when composer.t() is true, composer.x() runs and nothing is drawn.
        if ((((Number) obj2).intValue() & 11) == 2) {
            if (composer.t()) {
                composer.x();
                return Unit.INSTANCE;
            }
        }
        TransactionViewModel transactionViewModel = this.viewModel;
        androidx.compose.runtime.y0_2.d(composer, transactionViewModel, new BottomSheetInitializer(transactionViewModel, this.context, null));
        float start = a7.w0_2.c(com.zoho.invoicegenerator.R.dimen.common_layout_padding, composer);
        float end = a7.w0_2.c(com.zoho.invoicegenerator.R.dimen.common_layout_padding, composer);
        AddressSectionsKt.ContactDetailsSheet(androidx.compose.foundation.layout.e_2.i(androidx.compose.ui.e_2.a_2.a, start, 0.0f, end, 0.0f, 10), transactionViewModel, new ShareAndCloseAction(transactionViewModel, this.context, this.onClick), composer, 64);
        return Unit.INSTANCE;
    }
}
