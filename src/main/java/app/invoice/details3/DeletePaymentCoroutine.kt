/*
 * Bulk-deletes customer payments by sending bulk_delete=true plus payment_id, which is empty when
 * paymentId is null.
 */
package app.invoice.details3

import app.customer.remote.FormUtils

suspend fun deletePaymentCoroutine(dataSource: AttachmentDownloader, paymentId: String?) =
    dataSource.remoteDataSource.deleteCustomerPayments(FormUtils.buildMap(null, "bulk_delete", "true").also {it["payment_id"] = paymentId ?: "" })
