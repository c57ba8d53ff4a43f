/*
 * Fetches payment details for the current invoice from the repository.
 */
package app.invoice.details2

suspend fun InvoiceDetailsViewModel.FetchPaymentDetailsSuspend() =
    invoiceDetailsRepo.fetchPaymentDetails(invoiceId)
