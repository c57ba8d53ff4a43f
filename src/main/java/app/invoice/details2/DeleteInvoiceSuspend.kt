/*
 * Deletes the current invoice via the repository, returning its result.
 */
package app.invoice.details2

suspend fun InvoiceDetailsViewModel.DeleteInvoiceSuspend(): Any? =
    invoiceDetailsRepo.deleteInvoice(invoiceId)
