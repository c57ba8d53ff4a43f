/*
 * Turns a nullable Boolean outcome into Compose state changes, either when called directly or as a
 * LiveData observer through onChanged. True loads the preview bitmap, but only when none is held
 * yet, and switches the loading indicator over to its end animation. False fills the warning text
 * from the view model and raises the warning dialog. Null changes nothing.
 */
package app.invoice.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import ui.transaction.TransactionViewModel
import androidx.lifecycle.Observer

class PdfImageLoadCallback(
    val pdfImage: MutableState<Bitmap?>,
    val showLoading: MutableState<Boolean>,
    val showLoadingEndAnimation: MutableState<Boolean>,
    val context: Context,
    val sharedViewModel: TransactionViewModel,
    val imageProcessError: MutableState<String?>,
    val shouldShowWarningDialog: MutableState<Boolean>,
    val errorMsgState: MutableState<String>,
) : (Boolean?) -> Unit, Observer<Boolean?> {
    override fun onChanged(value: Boolean?) = invoke(value)

    override fun invoke(result: Boolean?) {
        if (result == true) {
            // A later true while a bitmap is still held does nothing, so the image is not reloaded
            // and the end animation is not restarted.
            if (this.pdfImage.value == null) {
                this.showLoading.value = false
                this.showLoadingEndAnimation.value = true
                // The top-level isTabletLayout flag is set to true on this path, before
                // loadPreviewBitmap runs.
                isTabletLayout = true
                this.pdfImage.value = loadPreviewBitmap(this.context, this.sharedViewModel, this.imageProcessError)
            }
        } else if (result != null) {
            // A null lastInvoiceNumber becomes an empty string, so the message state is never
            // null.
            this.errorMsgState.value = this.sharedViewModel.lastInvoiceNumber.orEmpty()
            this.shouldShowWarningDialog.value = true
        }
    }
}
