/*
 * Confirm handler for a dialog whose visibility is held in openDialog.
 */
package app.invoice.ui2

import androidx.compose.runtime.y1_2
import app.settings.ui.PermissionLauncherCallback
import app.core.lang.c0_2
import ph.a_2

/**
 * Closes the dialog and reports a positive result.
 */
class ConfirmDialogAction2(
    val openDialog: y1_2<Boolean>,
    val onResult: PermissionLauncherCallback
) : a_2<c0_2> {
    override fun invoke(): c0_2 {
        // openDialog is set to false before onResult receives true, so the callback runs with the
        // dialog already marked closed.
        openDialog.setValue(false)
        onResult.invoke(true)
        return c0_2.a
    }
}
