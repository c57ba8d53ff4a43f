package app.invoice.remote

import app.error.state.ErrorState
import app.invoice.InvoiceDetails
import app.invoice.details.DeleteInvoiceSuspend
import app.invoice.details.InvoiceDetailsLoader
import app.invoice.details.InvoiceDetailsLocalDataSourceImpl
import app.invoice.details.UpdateInvoiceStatusSuspend
import app.invoice.details3.AttachmentDownloader
import app.invoice.details3.DeleteInvoiceCoroutine
import app.invoice.details3.DeletePaymentCoroutine
import app.invoice.details3.GetDashboardDetailsCoroutine
import app.invoice.details3.GetInvoiceDetailsCoroutine
import app.invoice.details3.MarkInvoiceAsSentCoroutine
import app.invoice.details3.RecordPaymentCoroutine
import app.network.ApiResult
import app.network.safeApiCall
import app.preferences.PreferenceRepository
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import mapper.toInvoiceDetails
import mapper.toInvoiceDetailsFromEntity
import okhttp3.ResponseBody

internal class InvoiceRemoteRepo(
    val localDataSource: InvoiceDetailsLocalDataSourceImpl,
    val preferenceRepo: PreferenceRepository,
    val remoteApi: AttachmentDownloader
): InvoiceDetailsRepository {
    /**
     * A success with no invoice in the body gives Success(null) rather than an Error, so callers
     * must handle null.
     */
    override suspend fun fetchInvoice(invoiceId: String): Result<InvoiceDetails?> {
        val result =
            safeApiCall(
                Dispatchers.IO,
                GetInvoiceDetailsCoroutine(invoiceId, remoteApi))
        return when (result) {
            is ApiResult.Success -> Result.Success(
                result.value?.invoice?.toInvoiceDetails()
            )

            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
        }
    }

    /**
     * first() takes only the first emission of the loader's flow and throws if the flow completes
     * without emitting.
     */
    override suspend fun fetchLocalInvoice(invoiceId: String): Result<InvoiceDetails?> {
        return Result.Success(
            withContext(
                localDataSource.ioDispatcher,
                InvoiceDetailsLoader(localDataSource, invoiceId)
            ).first().toInvoiceDetailsFromEntity()
        )
    }

    /**
     * This change is local only. No server call is made, so the remote status is not changed here.
     */
    override suspend fun markUnpaid(invoiceId: String) {
        withContext(
            localDataSource.ioDispatcher,
            UpdateInvoiceStatusSuspend(localDataSource, invoiceId, "unpaid")
        )
    }

    override suspend fun fetchInvoiceNumber(invoiceId: String): Result<String?> {
        val apiResult = safeApiCall(
            Dispatchers.IO,
            MarkInvoiceAsSentCoroutine(invoiceId, remoteApi)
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

    override suspend fun fetchFromSource(source: String?): ResponseBody? {
        return remoteApi.downloadAttachment(source)
    }

    /**
     * The payment id goes to DeletePaymentCoroutine. On success only the server message is
     * returned, and no local data is touched.
     */
    override suspend fun fetchSettings(paymentId: String): Result<String?> {
        val apiResult = safeApiCall(
            Dispatchers.IO,
            DeletePaymentCoroutine(paymentId, remoteApi)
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

    override suspend fun fetchTemplateId(invoiceId: String): Result<String?> {
        val apiResult = safeApiCall(
            Dispatchers.IO,
            DeleteInvoiceCoroutine(invoiceId, remoteApi))
        return when (apiResult) {
            is ApiResult.Success -> {
                // The local copy is removed only once the server call succeeded
                withContext(
                    localDataSource.ioDispatcher,
                    DeleteInvoiceSuspend(localDataSource, invoiceId)
                )
                // The result is returned only after the local delete has finished.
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
     * The local status becomes "paid" only after the server records the payment. A failure leaves
     * the local row unchanged.
     */
    override suspend fun markPaid(
        jsonString: String,
        invoiceId: String
    ): Result<String?> {
        val apiResult = safeApiCall(
            Dispatchers.IO,
            RecordPaymentCoroutine(jsonString, remoteApi)
        )
        return when (apiResult) {
            is ApiResult.Success -> {
                withContext(
                    localDataSource.ioDispatcher,
                    UpdateInvoiceStatusSuspend(localDataSource, invoiceId, "paid")
                )
                // Success can still carry null when the response has no payment or id.
                Result.Success(
                    apiResult.value?.payment?.paymentId
                )
            }

            is ApiResult.Failure -> Result.Error(ErrorState(apiResult.code, apiResult.errorMessage))
        }
    }

    /**
     * The formatneeded flag asks the server for formatted amounts. Only totalDueFormatted is kept,
     * and it is null if any level of the response is missing.
     */
    suspend fun fetchFormatSettings(): Result<String?> {
        val apiResult = safeApiCall(
            Dispatchers.IO,
            GetDashboardDetailsCoroutine(remoteApi, HashMap<String,String?>().apply {
                this["formatneeded"] = "true"
            })
        )
        return when (apiResult) {
            is ApiResult.Success -> Result.Success(
                apiResult.value?.data?.dashboardDetails?.totalDueFormatted
            )
            is ApiResult.Failure -> Result.Error(ErrorState(apiResult.code, apiResult.errorMessage))
        }
    }
}
