/*
 * Composable content lambda that draws the preview image from the captured view model, bitmap and
 * share-in-progress state, casting its two arguments to a Composer and an Integer.
 */
package app.invoice.ui;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.core.functions.Function2;
import app.core.lang.UnitObject;
import app.ui.helper.ComposeChangeHelper;
import ui.transaction.TransactionViewModel;

public final class BitmapContent implements Function2 {
    public final Bitmap $bitmap;
    public final MutableState<Boolean> $isShareProcessing$delegate;
    public final TransactionViewModel $sharedViewModel;

    public BitmapContent(TransactionViewModel transactionViewModel, Bitmap bitmap, MutableState<Boolean> mutableState, int changed) {
        this.$sharedViewModel = transactionViewModel;
        this.$bitmap = bitmap;
        this.$isShareProcessing$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        Integer changedValue = (Integer) num;
        TransactionViewModel sharedViewModel = this.$sharedViewModel;
        // Unlike the sibling lambdas that feed a constant to updateChangedFlags, these flags come
        // from ComposeChangeHelper using the incoming Integer, the view model, its field name and
        // 73.
        int changed = ComposeChangeHelper.updateFlags(changedValue, sharedViewModel, "$sharedViewModel", 73);
        InvoicePreviewScreenKt.PreviewImage(sharedViewModel, this.$bitmap, this.$isShareProcessing$delegate, composer, changed);
        return UnitObject.INSTANCE;
    }
}
