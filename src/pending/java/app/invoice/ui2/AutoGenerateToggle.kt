/*
 * Closes the dialog and resets the auto-generate selection to the value read from mContext, so any
 * toggle made in the dialog is replaced.
 */
package app.invoice.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.invoice.ui2.prefs.isAutoGenerativeTransactionNumber

class AutoGenerateToggle(
    val mContext: Context,
    val openDialog: MutableState<Boolean>,
    val isAutoGenerateSelected: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        isAutoGenerateSelected.value = mContext.isAutoGenerativeTransactionNumber
    }
}
