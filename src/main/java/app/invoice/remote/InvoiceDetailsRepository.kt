/*
 * Every call suspends, and all but markUnpaid report through Result, so callers branch on that
 * wrapper; detail reads may carry a null invoice. Payments are deleted by payment id, while
 * recordPayment takes the payment as a JSON string together with the invoice id.
 */
package app.invoice.remote

import app.invoice.InvoiceDetails
import app.invoice.InvoicePDFDetails
import app.result.Result

/**
 * The invoice details screen's repository (InvoiceRemoteRepo): the invoice from the API or the
 * Room list, its PDF, payments, status and deletion.
 */
interface InvoiceDetailsRepository {
    suspend fun getInvoiceDetails(invoiceId: String): Result<InvoiceDetails?>

    suspend fun fetchPaymentDetails(invoiceId: String): Result<InvoiceDetails?>

    suspend fun markUnpaid(invoiceId: String)

    suspend fun markInvoiceAsSent(invoiceId: String): Result<String?>

    suspend fun getInvoicePdf(invoiceId: String): Result<InvoicePDFDetails>

    suspend fun deletePayment(paymentId: String): Result<String?>

    suspend fun deleteInvoice(invoiceId: String): Result<String?>

    suspend fun recordPayment(jsonString: String, invoiceId: String): Result<String?>
}
