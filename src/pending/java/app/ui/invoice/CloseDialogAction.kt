/*
 * A callback object that, when invoked, sets the held openDialog state to false and returns
 * ch.c0_2.a.
 */
package app.ui.invoice

import androidx.compose.runtime.y1_2

class CloseDialogAction(val openDialog: y1_2<Boolean>) : ph.a_2<Any?> {
    override fun invoke(): Any? {
        val openDialog = this.openDialog
        openDialog.setValue(false)
        return ch.c0_2.a
    }
}
