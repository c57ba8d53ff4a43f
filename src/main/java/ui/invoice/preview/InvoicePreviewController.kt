/*
 * Becomes the request context's network callback when constructed. showError needs listener set
 * first, then stores the message and posts false to dismissLiveData.
 */
package ui.invoice.preview

import app.invoice.network.RequestContext
import ui.transaction.InvoicePreviewCallback

class InvoicePreviewController(val requestContext: RequestContext) {
    lateinit var listener: InvoicePreviewCallback

    init {
        requestContext.mNetworkCallback = this
    }

    fun showError(errorMessage: String) {
        listener.viewModel.lastInvoiceNumber = errorMessage
        listener.viewModel.dismissLiveData.value = false
    }
}
