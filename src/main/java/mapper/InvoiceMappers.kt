/*
 * Conversions between the three invoice shapes. The API model fills both the list row and the full
 * screen model, and a stored row fills a reduced screen model.
 */
package mapper

import app.entity.InvoiceEntity
import app.invoice.InvoiceDetails
import app.invoice.InvoicePayment
import app.invoice.model.NetworkInvoiceDetails

/**
 * Invoices between the API's form, the Room list row and the screens' model.
 */
fun NetworkInvoiceDetails.toInvoiceEntity() = InvoiceEntity(
    invoice_id, invoice_number, contact_name, customer_id, status, date_formatted, total, total_formatted, balance,
    balance_formatted, 0, created_time
)

/**
 * Each payment keeps only its id, and a null payments list stays null. Fields not named here keep
 * InvoiceDetails' defaults.
 */
fun NetworkInvoiceDetails.toInvoiceDetails() = InvoiceDetails(
    invoiceId = invoice_id, customerId = customer_id, invoiceNumber = invoice_number, customerName = contact_name,
    type = type, date = date, date_formatted = date_formatted, due_date = due_date, due_date_formatted = due_date_formatted,
    status = status, discount_type = discount_type, is_discount_before_tax = is_discount_before_tax,
    is_discount_tax_inclusive = is_discount_tax_inclusive, is_inclusive_tax = is_inclusive_tax, balance = balance,
    balance_formatted = balance_formatted, total = total, totalFormatted = total_formatted, customer_notes = customerNotes,
    terms = termsAndConditions, color_code = color_code,
    payments = payments?.mapTo(ArrayList()) { InvoicePayment(it.paymentId) }, created_time = created_time
)

/** The list row's fields; a missing row gives null. */
fun InvoiceEntity?.toInvoiceDetailsFromEntity() = this?.let {
    // Only the fields below are copied. The raw and due dates, discount and tax flags, notes,
    // terms and payments keep InvoiceDetails' defaults, while offsetValue comes across from the
    // row.
    InvoiceDetails(
        invoiceId = invoiceId, customerId = customerId, invoiceNumber = invoiceNumber, customerName = contactName,
        date_formatted = dateFormatted, status = status, balance = balance, balance_formatted = balanceFormatted,
        total = total, totalFormatted = totalFormatted, offsetValue = offsetValue, created_time = createdTime
    )
}
