/*
 * Saves a showAlertDialog call's message, openDialog state, optional confirmText and onTitleClick,
 * the dismissButtonText flag, and the change and default masks, so that k can issue that call
 * again.
 */
package app.invoice.ui2

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2
import androidx.compose.runtime.y1_2
import app.core.lang.c0_2
import ph.a_2
import ph.p_2

/**
 * Restart block that calls [showAlertDialog] again with the captured arguments.
 */
class MessageDialogContent3(
    val message: String,
    val openDialog: y1_2<Boolean>,
    val confirmText: String?,
    val dismissButtonText: Boolean,
    val onTitleClick: a_2<c0_2>?,
    val changed: Int,
    val default: Int
) : p_2<k_2, Int, c0_2> {
    override fun k(p1: k_2, p2: Int): c0_2 {
        // p2 is ignored. changed or 1 turns on bit 0, so changed 4 becomes 5, and default is
        // passed as captured.
        showAlertDialog(
            message,
            openDialog,
            confirmText,
            dismissButtonText,
            onTitleClick,
            p1,
            v2_2.a(changed or 1),
            default
        )
        return c0_2.a
    }
}
