package app.invoice.list

import app.invoice.InvoiceDetails

/** The list row's amount: the formatted total. */
val InvoiceDetails.amount: String? get() = totalFormatted ?: total

/** The list row's customer name. */
val InvoiceDetails.cusName: String? get() = customerName

/** The list row's status ("paid", "unpaid", ...). */
val InvoiceDetails.invoiceStatus: String? get() = status

/** The outstanding amount that the list's header shows. */
val DashboardUiState.outstandingAmount: String? get() = totalOutStandingAmount
