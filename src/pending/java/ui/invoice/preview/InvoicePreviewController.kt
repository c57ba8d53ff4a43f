package ui.invoice.preview

import app.invoice.network.RequestContext
import ui.transaction.InvoicePreviewCallback

class InvoicePreviewController(private val host: RequestContext) {
    /**
     * Must be assigned before showError runs, because reading an unset lateinit property throws.
     */
    lateinit var mInvoicePreviewRequestCB: InvoicePreviewCallback

    init {
        host.callback = this
    }

    fun showError(errorMessage: String) {
        mInvoicePreviewRequestCB.transactionViewModel.lastInvoiceNumber = errorMessage
        mInvoicePreviewRequestCB.transactionViewModel.dismissLiveData.j(false)
    }
}
