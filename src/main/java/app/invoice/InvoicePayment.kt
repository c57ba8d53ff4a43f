package app.invoice

/**
 * A payment recorded against an invoice, known by its id.
 */
data class InvoicePayment(val paymentId: String? = null)
