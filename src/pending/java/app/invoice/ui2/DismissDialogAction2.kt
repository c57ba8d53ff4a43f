/*
 * Dismiss handler that only writes false into openDialog and reports no result to anyone.
 */
package app.invoice.ui2

import androidx.compose.runtime.y1_2
import app.core.lang.c0_2
import ph.a_2

/**
 * Closes the dialog.
 */
class DismissDialogAction2(
    val openDialog: y1_2<Boolean>
) : a_2<c0_2> {
    override fun invoke(): c0_2 {
        openDialog.setValue(false)
        return c0_2.a
    }
}
