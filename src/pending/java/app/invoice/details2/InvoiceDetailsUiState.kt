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
    val isPDFLoading: Boolean = false,
    val pdfErrorMessage: String? = null,
    val isInvoiceUpdated: Boolean = false,
    val apiState: BaseUiState = BaseUiState()
)
