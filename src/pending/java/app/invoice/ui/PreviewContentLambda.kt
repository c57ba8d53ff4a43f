/*
 * Wraps a call to PreviewContent in a function object that takes a composer and an Int. It
 * forwards the captured view model, download flag, snackbar host state, nav controller and bitmap
 * state.
 */
package app.invoice.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.v2_2
import app.ui.anim.x6_2
import ui.transaction.TransactionViewModel

class PreviewContentLambda(
    val sharedViewModel: TransactionViewModel,
    val downloadPdf: MutableState<Boolean>,
    val snackBarHostState: x6_2,
    val navController: androidx.navigation.e_2,
    val pdfImage: MutableState<Bitmap?>,
    changed: Int,
) : (androidx.compose.runtime.k_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.k_2, changed: Int) {
        // Both the constructor's changed value and the one passed here are ignored; PreviewContent
        // always receives v2_2.a(29113).
        PreviewContent(this.sharedViewModel, this.downloadPdf, this.snackBarHostState, this.navController, this.pdfImage, composer, v2_2.a(29113))
    }
}
