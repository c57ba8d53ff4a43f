/*
 * Slot body that shows the company details content in a bottom sheet. On each run it hands y0_2.d
 * the composer, the view model and a new BottomSheetContentLoader, whose only work is
 * viewModel.loadDetails(context). It then draws CompanyDetailsContent with padding values read
 * from the common_layout_padding dimension. The sheet also gets an OpenAppClick built from the
 * same view model, context and onClick.
 */
package app.promotion;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;

public final class BottomSheetColumnContent implements Function2 {
    public final TransactionViewModel viewModel;
    public final Context context;
    public final Function0<Unit> onClick;

    public BottomSheetColumnContent(TransactionViewModel transactionViewModel, Context context, Function0<Unit> function0) {
        this.viewModel = transactionViewModel;
        this.context = context;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        // The skip check applies only when the second argument masked with 11 equals 2 and
        // composer.t() is true; then composer.x() runs and nothing is drawn. For example, 2 and 6
        // give 2, while 3 and 10 give 3 and 10.
        if ((((Number) obj2).intValue() & 11) == 2) {
            if (composer.t()) {
                composer.x();
                return Unit.INSTANCE;
            }
        }
        TransactionViewModel transactionViewModel = this.viewModel;
        androidx.compose.runtime.y0_2.d(composer, transactionViewModel, new BottomSheetContentLoader(transactionViewModel, this.context, null));
        float start = a7.w0_2.c(com.zoho.invoicegenerator.R.dimen.common_layout_padding, composer);
        float end = a7.w0_2.c(com.zoho.invoicegenerator.R.dimen.common_layout_padding, composer);
        CompanyDetailsBottomSheetContentKt.CompanyDetailsContent(androidx.compose.foundation.layout.e_2.i(androidx.compose.ui.e_2.a_2.a, start, 0.0F, end, a7.w0_2.c(com.zoho.invoicegenerator.R.dimen.common_layout_padding, composer), 2), transactionViewModel, false, new OpenAppClick(transactionViewModel, this.context, this.onClick), composer, 64, 4);
        return Unit.INSTANCE;
    }
}
