/*
 * Handles the delete action: paid invoices, and those isEditable rejects, set
 * showInvoiceDetailsActions, while editable ones set showDeleteDialog; it returns Unit to meet the
 * Any result type.
 */
package app.invoice.details2

import androidx.compose.runtime.MutableState
import core.compose.ComposeFunction0

internal class DeleteInvoiceAction2(
    private val uiState: InvoiceDetailsUiState,
    private val viewModel: InvoiceDetailsViewModel,
    private val showDeleteDialog: MutableState<Boolean>,
    private val showInvoiceDetailsActions: MutableState<Boolean>,
) : ComposeFunction0 {
    override fun invoke(): Any {
        if (this.uiState.invoiceDetails?.status == "paid") {
            this.showInvoiceDetailsActions.value = true
        } else if (this.viewModel.isEditable()) {
            this.showDeleteDialog.value = true
        } else {
            this.showInvoiceDetailsActions.value = true
        }
        return Unit
    }
}
