/*
 * Stores snack bar data and its action callback, and shows them through
 * SnackBarToastHelper.showSnackBar when invoked with a Composer.
 */
package app.invoice.ui2

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SnackBarDisplay(
    val snackBarData: SnackbarData,
    val onAction: () -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The stored changed value has its lowest bit set by "or 1" before it goes through
        // updateChangedFlags.
        SnackBarToastHelper.showSnackBar(snackBarData = snackBarData, onAction = onAction, composer = composer, changed = updateChangedFlags(changed or 1))
    }
}
