package app.invoice.details2

import app.invoice.InvoiceDetails
import core.viewmodel.BaseUiState

/**
 * Defaults stand for no invoice loaded, no PDF loading and no error.
 */
data class InvoiceDetailsUIState(
    val invoicePath: String? = null,
    val invoiceUri: String? = null,
    val invoiceDetails: InvoiceDetails? = null,
    val isPdfPreviewLoading: Boolean = false,
    val pdfErrorMessage: String? = null,
    val isInvoiceUpdated: Boolean = false,
    val baseUiState: BaseUiState = BaseUiState(),
    /** Set while an action's request runs; null once it finished. */
    val apiLoadingState: Boolean? = null
) {
    val isPdfLoading: Boolean get() = isPdfPreviewLoading
    val baseState: BaseUiState get() = baseUiState
}

/** The name the screen and the view model use. */
typealias InvoiceDetailsUiState = InvoiceDetailsUIState
