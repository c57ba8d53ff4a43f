/*
 * A no-argument callback that closes the PDF preview: it hands navigation and view-model cleanup
 * to clearPreviewState, then drops the rendered preview bitmap.
 */
package app.invoice.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import ui.transaction.TransactionViewModel

internal class ClosePdfAction(
    private val navController: NavController,
    private val sharedViewModel: TransactionViewModel,
    private val mLifecycleOwner: LifecycleOwner,
    private val pdfImage: MutableState<Bitmap?>,
) : () -> Unit {
    override fun invoke() {
        clearPreviewState(navController, sharedViewModel, mLifecycleOwner)
        // Clearing the shared bitmap state comes after the cleanup, so no stale page image stays
        // in the preview.
        pdfImage.value = null
    }
}
