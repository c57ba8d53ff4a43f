/*
 * Deletes a payment, reading its id from the passed reference.
 */
package app.invoice.details2

import kotlin.jvm.internal.Ref

suspend fun InvoiceDetailsViewModel.DeletePaymentSuspend(
    paymentId: Ref.ObjectRef<String>
): Any? = invoiceDetailsRepo.deletePayment(paymentId.element)
