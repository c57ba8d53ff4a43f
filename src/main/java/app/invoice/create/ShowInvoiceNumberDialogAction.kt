/*
 * Only sets the dialog flag to true, which shows the invoice number dialog. Nothing here resets
 * it.
 */
package app.invoice.create

import androidx.compose.runtime.MutableState

class ShowInvoiceNumberDialogAction(private val showInvoiceNumberDialog: MutableState<Boolean>) : () -> Any {
    override fun invoke(): Any {
        showInvoiceNumberDialog.value = true
        return Unit
    }
}
