/*
 * Runs the invoice details screen: it reads the invoice id and a creation flag from saved state,
 * sends numbered API requests through the base view model, and folds each result into one
 * StateFlow of InvoiceDetailsUiState. The code alone tells requests apart: 1 details, 2 PDF, 3
 * delete, 4 record payment, 5 delete payments, 6 mark sent, 7 payment details. handleSuccess and
 * showError switch on that code, and setLoading drives the spinner. Successes for 1, 4 and 5 send
 * more requests, so one action can fan out into several updates.
 */
package app.invoice.details2

import androidx.lifecycle.SavedStateHandle
import app.invoice.InvoiceDetails
import app.invoice.InvoicePDFDetails
import app.invoice.InvoicePayment
import app.invoice.remote.InvoiceDetailsRepository
import app.preferences.PreferenceRepository
import app.result.Result
import app.settings.ui.AppticsHelper
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import kotlin.jvm.internal.Ref
import core.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class InvoiceDetailsViewModel(
    val invoiceDetailsRepo: InvoiceDetailsRepository,
    private val preferenceRepo: PreferenceRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Falls back to empty text when the argument is absent; request 5 later prefers the id taken
     * from loaded details.
     */
    val invoiceId: String = savedStateHandle["invoice_id"] ?: ""
    /**
     * An absent flag counts as false, so request 6 goes out only when the flag was set to true.
     */
    private val isFromCreation: Boolean = savedStateHandle["is_from_creation"] ?: false

    /**
     * Every handler changes this through update, which retries on contention, so concurrent
     * results don't overwrite each other.
     */
    private val mutableUiState = MutableStateFlow(InvoiceDetailsUiState())

    val uiState: StateFlow<InvoiceDetailsUiState> = mutableUiState.asStateFlow()

    init {
        // Details and PDF start loading as soon as the view model is built; failures of request 6
        // are dropped in showError.
        loadInvoiceDetails(false)
        if (isFromCreation) {
            // request 6: mark the invoice as sent
            sendApiRequest(6, false) {
                invoiceDetailsRepo.markInvoiceAsSent(invoiceId)
            }
        }
    }

    /**
     * Sends requests 1 and 2. Only request 1 is sent with the loader flag; the preview tracks its
     * own isPdfPreviewLoading instead.
     */
    fun loadInvoiceDetails(isPullRefresh: Boolean) {
        if (isPullRefresh) {
            // On pull-to-refresh the old apiLoadingState is cleared before the new requests go
            // out.
            mutableUiState.update { it.copy(apiLoadingState = null) }
        }

        // request 1: invoice details
        sendApiRequest(1, true) {
            invoiceDetailsRepo.getInvoiceDetails(invoiceId)
        }

        // Both handleSuccess and showError clear this for request 2, so either outcome ends the
        // preview's loading.
        mutableUiState.update { it.copy(isPdfPreviewLoading = true) }
        // request 2: invoice PDF
        sendApiRequest(2, false) {
            invoiceDetailsRepo.getInvoicePdf(invoiceId)
        }
    }

    /**
     * With the editing preference on, only a status of exactly draft or approved counts
     * (case-sensitive, and a null status fails both); with it off, the result is true for any
     * status.
     */
    fun isEditable(): Boolean {
        return if (preferenceRepo.isEditingAllowed()) {
            val status = uiState.value.invoiceDetails?.status
            status.equals("draft", ignoreCase = false) ||
                    status.equals("approved", ignoreCase = false)
        } else {
            true
        }
    }

    /**
     * Gets each successful response with the code it was sent under; the payload is untyped and
     * cast per code.
     */
    override suspend fun handleSuccess(result: Result.Success<*>, requestCode: Int) {

        val apiResponse = result.data

        when (requestCode) {
            1 -> {
                // A safe cast: a payload of another type stores null details.
                val invoiceDetails = apiResponse as? InvoiceDetails

                // For paid invoices, fetch payment details (request 7)
                if (invoiceDetails?.status == "paid") {
                    sendApiRequest(7, false) {
                        FetchPaymentDetailsSuspend()
                    }
                }

                mutableUiState.update {
                    it.copy(
                        invoiceDetails = invoiceDetails
                    )
                }
            }

            5 -> {
                // Prefers the id from loaded details and falls back to the saved-state id.
                val invoiceId = uiState.value.invoiceDetails?.invoiceId
                invoiceDetailsRepo.markUnpaid(invoiceId ?: this.invoiceId)
                // Reloads details and PDF, while the update below shows the invoice with no
                // payments straight away.
                loadInvoiceDetails(false)

                mutableUiState.update {
                    it.copy(
                        isInvoiceUpdated = true,
                        invoiceDetails = it.invoiceDetails?.copy(payments = null),
                        apiLoadingState = null
                    )
                }
            }

            2 -> {
                // Stores the PDF's Uri as text next to its file path and ends the preview's
                // loading.
                val invoicePdfDetails = apiResponse as InvoicePDFDetails
                mutableUiState.update {
                    it.copy(
                        isPdfPreviewLoading = false,
                        invoiceUri = invoicePdfDetails.uri.toString(),
                        invoicePath = invoicePdfDetails.path
                    )
                }
            }

            // The delete went through: the flag tells the screen to close, and a String payload
            // becomes the toast text.
            3 -> {
                mutableUiState.update {
                    it.copy(
                        baseUiState = it.baseUiState.copy(
                            isDetailsSavedOrDeleted = true,
                            toastMessage = apiResponse as? String
                        ),
                        apiLoadingState = null
                    )
                }
            }

            4 -> {
                // Wraps the response, or null if it is not a String, as a new payment and appends
                // it to the current list, or to a new list when there is none; two payments become
                // three until the reload below replaces the details.
                val newPayment = InvoicePayment(apiResponse as? String)
                val updatedList = uiState.value.invoiceDetails?.payments ?: arrayListOf()
                updatedList.add(newPayment)

                loadInvoiceDetails(false)
                mutableUiState.update {
                    it.copy(
                        isInvoiceUpdated = true,
                        apiLoadingState = null,
                        invoiceDetails = it.invoiceDetails?.copy(payments = updatedList)
                    )
                }
            }

            7 -> {
                // Takes the details from this response but keeps the payment list already in
                // state; a payload that is not InvoiceDetails sets the details to null.
                mutableUiState.update {
                    it.copy(
                        // The local row holds no payments: the ones the API gave stay.
                        invoiceDetails = (apiResponse as? InvoiceDetails)?.copy(payments = it.invoiceDetails?.payments)
                    )
                }
            }

            else -> {
                // Any other code passes the current state through a plain copy, so no field
                // changes.
                mutableUiState.update { it.copy() }
            }
        }
    }

    /**
     * Routes failures: a PDF error goes to the preview, code 6 is dropped, and anything else
     * becomes errorState for the dialog until dialogIsShown clears it.
     */
    override fun showError(error: Result.Error, requestCode: Int) {
        when (requestCode) {
            2 -> {
                mutableUiState.update {
                    it.copy(
                        isPdfPreviewLoading = false,
                        pdfErrorMessage = error.error.message
                    )
                }
            }

            6 -> {
                // errors while marking the invoice as sent are ignored
            }

            else -> {
                mutableUiState.update {
                    it.copy(
                        baseUiState = it.baseUiState.copy(errorState = error.error)
                    )
                }
            }
        }
    }

    /**
     * Only calls made with showLoader change isLoading; others leave the spinner as it is.
     */
    override fun setLoading(showLoader: Boolean, isLoading: Boolean) {
        if (showLoader) {
            mutableUiState.update {
                it.copy(baseUiState = it.baseUiState.copy(isLoading = isLoading))
            }
        }
    }

    /** The state the screen writes itself: the PDF preview's render error. */
    val _uiState: MutableStateFlow<InvoiceDetailsUiState> get() = mutableUiState

    /** The sign-in SDK, whose signed-in user may edit any invoice. */
    val repository: IAMOAuth2SDK? get() = IAMOAuth2SDKImpl.getInstance()

    /** Records a cash payment of the whole balance (request 4). */
    fun markAsPaid() {
        AppticsHelper.logAnalyticsEvent("mark_as_paid", "invoice_details_i_lite", null)
        // RecordPaymentLambda reads the current state, so details must already be loaded for the
        // balance and ids to be filled in.
        sendApiRequest(4, true) { RecordPaymentLambda(this).invoke() as Result<*> }
    }

    /** Deletes the invoice's recorded payments (request 5), which leaves it unpaid. */
    fun markAsUnpaid() {
        val paymentId = Ref.ObjectRef<String>()
        // Joins the ids of all recorded payments with commas, skipping null entries and null ids;
        // ids a, null, b give a,b.
        paymentId.element = uiState.value.invoiceDetails?.payments?.mapNotNull { it?.paymentId }?.joinToString(",") ?: ""
        AppticsHelper.logAnalyticsEvent("mark_as_unpaid", "invoice_details_i_lite", null)
        // The joined ids are passed inside a Ref holder.
        sendApiRequest(5, true) { DeletePaymentSuspend(paymentId) as Result<*> }
    }

    /** Deletes the invoice (request 3); the screen closes once it is gone. */
    fun deleteInvoice() {
        AppticsHelper.logAnalyticsEvent("delete", "invoice_details_i_lite", null)
        sendApiRequest(3, true) { DeleteInvoiceSuspend() as Result<*> }
    }

    /** The error dialog was shown: the error is cleared so it shows once. */
    fun dialogIsShown() {
        mutableUiState.update { it.copy(baseUiState = it.baseUiState.copy(errorState = null)) }
    }
}
