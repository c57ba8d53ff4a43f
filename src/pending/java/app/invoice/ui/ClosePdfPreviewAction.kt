/*
 * Closes the PDF preview by calling clearPreviewState and then dropping the held bitmap.
 */
package app.invoice.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import ui.transaction.TransactionViewModel

class ClosePdfPreviewAction(
    val navController: androidx.navigation.e_2,
    val sharedViewModel: TransactionViewModel,
    val lifecycleOwner: LifecycleOwner,
    val pdfImage: MutableState<Bitmap?>,
) : () -> Unit {
    override fun invoke() {
        clearPreviewState(this.navController, this.sharedViewModel, this.lifecycleOwner)
        // With the bitmap back to null, PdfImageLoadCallback will load a fresh image on its next
        // true result.
        this.pdfImage.value = null
    }
}
