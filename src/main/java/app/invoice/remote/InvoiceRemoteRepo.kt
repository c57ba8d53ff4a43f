/*
 * Implements the invoice details repository by combining remote API calls with the local invoice
 * store. Network calls go through safeApiCall on Dispatchers.IO. Each ApiResult is mapped to a
 * Result: a Success carries one field from the response, and a Failure becomes Result.Error with
 * the code and message wrapped in ErrorState. Local reads and writes run on the local data
 * source's ioDispatcher. Deleting an invoice and recording a payment change the local store only
 * after the server call succeeds, so a failed call leaves local data as it was.
 */
package app.invoice.remote

import app.error.state.ErrorState
import app.invoice.InvoiceDetails
import app.invoice.details.DeleteInvoiceSuspend
import app.invoice.details.InvoiceDetailsLoader
import app.invoice.details.InvoiceDetailsLocalDataSourceImpl
import app.invoice.details.UpdateInvoiceStatusSuspend
import app.invoice.details3.AttachmentDownloader
import app.invoice.details3.deleteInvoiceCoroutine
import app.invoice.details3.deletePaymentCoroutine
import app.invoice.details3.getDashboardDetailsCoroutine
import app.invoice.details3.getInvoiceDetailsCoroutine
import app.invoice.details3.markInvoiceAsSentCoroutine
import app.invoice.details3.recordPaymentCoroutine
import app.network.ApiResult
import app.network.safeApiCall
import app.preferences.PreferenceRepository
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import mapper.toInvoiceDetails
import mapper.toInvoiceDetailsFromEntity
import app.invoice.InvoicePDFDetails

/**
 * The paging-source factories in this package read its public properties directly, so renaming or
 * hiding them affects those factories.
 */
class InvoiceRemoteRepo(
    val localDataSource: InvoiceDetailsLocalDataSourceImpl,
    val preferenceRepo: PreferenceRepository,
    val remoteApi: AttachmentDownloader
): InvoiceDetailsRepository {
    /**
     * A success with a null body or a null invoice still yields Result.Success(null), not an
     * error.
     */
    override suspend fun getInvoiceDetails(invoiceId: String): Result<InvoiceDetails?> {
        val result =
            safeApiCall(
                Dispatchers.IO,
                { getInvoiceDetailsCoroutine(remoteApi, invoiceId) })
        return when (result) {
            is ApiResult.Success -> Result.Success(
                result.value?.invoice?.toInvoiceDetails()
            )

            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
        }
    }

    /**
     * Reads only the local store. It takes the first value emitted by the local query and maps it
     * from the entity. Failures surface as exceptions rather than as Result.Error.
     */
    override suspend fun fetchPaymentDetails(invoiceId: String): Result<InvoiceDetails?> {
        return Result.Success(
            withContext(
                localDataSource.ioDispatcher) {
                localDataSource.getInvoiceDetails(invoiceId)
            }.first().toInvoiceDetailsFromEntity()
        )
    }

    /**
     * Changes only the local status, to "unpaid"; no server call is made.
     */
    override suspend fun markUnpaid(invoiceId: String) {
        withContext(
            localDataSource.ioDispatcher) {
            UpdateInvoiceStatusSuspend(localDataSource, invoiceId, "unpaid")()
        }
    }

    override suspend fun markInvoiceAsSent(invoiceId: String): Result<String?> {
        val apiResult = safeApiCall(
            Dispatchers.IO,
            { markInvoiceAsSentCoroutine(remoteApi, invoiceId) }
        )
        // A success yields the server's message, which may be null.
        return when (apiResult) {
            is ApiResult.Success -> Result.Success(
                apiResult.value?.message
            )

            is ApiResult.Failure -> Result.Error(
                ErrorState(apiResult.code, apiResult.errorMessage)
            )
        }
    }

    /**
     * Delegates entirely to the downloader, which already returns a Result.
     */
    override suspend fun getInvoicePdf(source: String): Result<InvoicePDFDetails> {
        return remoteApi.downloadAttachment(source)
    }

    /**
     * Only the server record is deleted; this method does not update the local store.
     */
    override suspend fun deletePayment(paymentId: String): Result<String?> {
        val apiResult = safeApiCall(
            Dispatchers.IO,
            { deletePaymentCoroutine(remoteApi, paymentId) }
        )
        return when (apiResult) {
            is ApiResult.Success -> Result.Success(
                apiResult.value?.message
            )

            is ApiResult.Failure -> Result.Error(
                ErrorState(apiResult.code, apiResult.errorMessage)
            )
        }
    }

    override suspend fun deleteInvoice(invoiceId: String): Result<String?> {
        val apiResult = safeApiCall(
            Dispatchers.IO,
            { deleteInvoiceCoroutine(remoteApi, invoiceId) })
        return when (apiResult) {
            is ApiResult.Success -> {
                // The local copy is removed only once the server call succeeded
                withContext(
                    localDataSource.ioDispatcher) {
                    DeleteInvoiceSuspend(localDataSource, invoiceId)()
                }
                Result.Success(
                    apiResult.value?.message
                )
            }

            is ApiResult.Failure -> Result.Error(
                ErrorState(apiResult.code, apiResult.errorMessage)
            )
        }
    }

    /**
     * The JSON payload is sent to the server unchanged. The invoiceId is used only to mark the
     * local copy "paid" after a successful call.
     */
    override suspend fun recordPayment(
        jsonString: String,
        invoiceId: String
    ): Result<String?> {
        val apiResult = safeApiCall(
            Dispatchers.IO,
            { recordPaymentCoroutine(remoteApi, jsonString) }
        )
        return when (apiResult) {
            is ApiResult.Success -> {
                withContext(
                    localDataSource.ioDispatcher) {
                    UpdateInvoiceStatusSuspend(localDataSource, invoiceId, "paid")()
                }
                // Success carries the new payment's id, or null if the response lacks one.
                Result.Success(
                    apiResult.value?.payment?.paymentId
                )
            }

            is ApiResult.Failure -> Result.Error(ErrorState(apiResult.code, apiResult.errorMessage))
        }
    }

    /**
     * Requests dashboard details with formatneeded set to "true" and keeps only the formatted
     * total-due string, discarding the other dashboard fields.
     */
    suspend fun fetchFormatSettings(): Result<String?> {
        val apiResult = safeApiCall(
            Dispatchers.IO,
            { getDashboardDetailsCoroutine(remoteApi, HashMap<String,String>().apply {
                this["formatneeded"] = "true"
            }) }
        )
        return when (apiResult) {
            is ApiResult.Success -> Result.Success(
                apiResult.value?.data?.dashboardDetails?.totalDueFormatted
            )
            is ApiResult.Failure -> Result.Error(ErrorState(apiResult.code, apiResult.errorMessage))
        }
    }
}
