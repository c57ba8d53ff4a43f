package app.invoice.list

/**
 * The invoice list's filters, in the order the filter drop-down shows them; the name is what the
 * settings store as the chosen filter ("ALL", "PAID", "UNPAID").
 */
enum class InvoiceFilter { ALL, PAID, UNPAID }
