/*
 * An object form of a composable lambda. When Compose invokes it, it calls requestPdfGeneration
 * with the captured view model, loading and error flags, bitmap state, lifecycle owner and
 * navigation controller, and passes the composer along with a changed mask from
 * updateChangedFlags.
 */
package app.invoice.ui

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import ui.transaction.TransactionViewModel

internal class PdfImageContent(
    private val sharedViewModel: TransactionViewModel,
    private val showLoading: MutableState<Boolean>,
    private val showLoadingEndAnimation: MutableState<Boolean>,
    private val pdfImage: MutableState<Bitmap?>,
    private val mLifecycleOwner: LifecycleOwner,
    private val navController: NavController,
    private val imageProcessError: MutableState<Boolean>,
    parentChanged: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The flags and bitmap are passed as MutableState, so requestPdfGeneration can write its
        // results back for the screen to read.
        requestPdfGeneration(
            sharedViewModel,
            showLoading,
            showLoadingEndAnimation,
            pdfImage,
            mLifecycleOwner,
            navController,
            imageProcessError,
            composer,
            updateChangedFlags(1871289),
        )
    }
}
