/*
 * Holds the UI state of an invoice details screen, which the UI reads through uiState. Repository
 * requests start through the base class's launchRequest, each tagged with a numeric action id.
 * Results return through handleSuccessResult or handleAction with that same id. Each branch merges
 * its data into the single state flow with update. Startup reads the invoice id from saved state
 * and loads details and PDF; on the creation path it also notifies the repository.
 */
package com.zoho.invoicelite.feature.invoice.details

import androidx.lifecycle.SavedStateHandle

import base.BaseViewModel

import invoicedata.InvoiceDetailsRepository

import invoicedetails.InvoiceDetailsUiState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import network.ApiResult

import transaction.Invoice
import transaction.InvoicePDFDetails
import transaction.Payment

class InvoiceDetailsViewModel(
    private val repository: InvoiceDetailsRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * This is empty when saved state has no "invoice_id", and the requests below still run with
     * the empty id.
     */
    var invoiceId: String = savedStateHandle["invoice_id"] ?: ""
    private val state = MutableStateFlow(InvoiceDetailsUiState())
    val uiState: StateFlow<InvoiceDetailsUiState> = state.asStateFlow()

    init {
        // This defaults to false when the key is absent, so onInvoiceCreated runs only when the
        // flag was passed in.
        val isFromCreation = savedStateHandle["is_from_creation"] ?: false
        loadInvoice(false)

        if (isFromCreation) {
            // Failures of action id 6 are dropped in handleAction. Its success falls to the else
            // branch, which leaves the state values unchanged.
            launchRequest(6, false) { repository.onInvoiceCreated(invoiceId) }
        }
    }

    /**
     * Starts two independent requests: details under id 1 and the PDF under id 2. The PDF spinner
     * flag is set before its request, and both outcomes of id 2 clear it.
     */
    fun loadInvoice(isRefresh: Boolean) {
        if (isRefresh) {
            state.update { it.copy(isRefreshing = true) }
        }
        launchRequest(1, true) { repository.getInvoiceDetails(invoiceId) }
        state.update { it.copy(isLoadingPdf = true) }
        launchRequest(2, false) { repository.getInvoicePdf(invoiceId) }
    }

    override suspend fun handleSuccessResult(result: ApiResult.Success<*>, actionId: Int) {
        when (actionId) {
            1 -> {
                val invoice = result.data as? Invoice
                // For a paid invoice this launches id 7, and that result later overwrites the
                // invoice stored on the next line.
                if (invoice?.status == "paid") launchRequest(7, false) { repository.getPaymentDetails(invoiceId) }
                state.update { it.copy(invoice = invoice) }
            }
            2 -> {
                // This is a hard cast, so a payload of another type throws ClassCastException; the
                // other branches use safe casts and accept null.
                val file = result.data as InvoicePDFDetails
                state.update {
                    it.copy(
                        pdfPreview = file.preview,
                        pdfFileName = file.fileName.toString(),
                        isLoadingPdf = false
                    )
                }
            }
            3 -> {
                // A non-String payload becomes a null success message.
                val message = result.data as? String
                state.update {
                    it.copy(
                        isRefreshing = true,
                        baseState = it.baseState.copy(isSuccess = true, successMessage = message)
                    )
                }
            }
            4 -> {
                val paymentId = result.data as? String
                val oldInvoice = uiState.value.invoice
                // The invoice's own payment list is extended in place
                val updatedPayments = oldInvoice?.payments ?: ArrayList()
                // With no invoice or no payments, a fresh list is used. For example, an existing
                // list [a] becomes [a, paymentId] in the same object, and that object goes into
                // the copy below.
                updatedPayments.add(Payment(paymentId))
                // The reload only launches here, so the copy with the new payment is shown until
                // id 1's result replaces the invoice.
                loadInvoice(false)
                state.update {
                    it.copy(
                        invoice = it.invoice?.copy(payments = updatedPayments),
                        isRefreshing = true
                    )
                }
            }
            5 -> {
                val oldInvoiceId = uiState.value.invoice?.invoiceId
                // This runs before the reload, using the current state's id, which is null when no
                // invoice is loaded.
                repository.markAsSent(oldInvoiceId)
                loadInvoice(false)
                state.update {
                    it.copy(
                        invoice = it.invoice?.copy(payments = null),
                        isRefreshing = true
                    )
                }
            }
            7 -> {
                val invoice = result.data as? Invoice
                state.update { it.copy(invoice = invoice) }
            }
            else -> state.update { it.copy() }
        }
    }

    /**
     * Id 2 clears the PDF spinner and shows the error's message. Id 6 is ignored, and every other
     * id stores the error in the base state.
     */
    override fun handleAction(action: ApiResult.Error, actionId: Int) {
        when (actionId) {
            2 -> state.update {
                it.copy(
                    isLoadingPdf = false,
                    message = action.error.message
                )
            }
            // Failures of the post-creation request are ignored
            6 -> {}
            else -> state.update {
                it.copy(baseState = it.baseState.copy(error = action.error))
            }
        }
    }

    override fun setLoading(isLoading: Boolean, isRefreshing: Boolean) {
        // When isLoading is false nothing changes, so the previous loading flag stays. When it is
        // true, isRefreshing becomes the base loading flag.
        if(isLoading){
            state.update { it.copy(baseState = it.baseState.copy(isLoading = isRefreshing)) }
        }
    }

     /**
      * Lets the UI replace the one-off message or clear it with null, for example after showing a
      * PDF error.
      */
     fun setMessage(message: String?) {
        state.update { it.copy(message = message) }
    }
}
