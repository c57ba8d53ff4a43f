package app.invoice

/**
 * Every property has a default, so an instance can be built with no arguments. invoiceId defaults
 * to an empty string rather than null, while the other text fields default to null.
 */
data class InvoiceDetails(
    val invoiceId: String = "",
    val customerId: String? = null,
    val invoiceNumber: String? = null,
    val customerName: String? = null,
    val type: String? = null,
    val auto_generate: Boolean = false,
    val invoice_next_number: String? = null,
    val invoice_number_prefix_string: String? = null,
    val date: String? = null,
    val date_formatted: String? = null,
    val due_date: String? = null,
    val due_date_formatted: String? = null,
    val status: String? = null,
    val discount_type: String? = null,
    val is_discount_before_tax: Boolean = false,
    val is_discount_tax_inclusive: Boolean = false,
    val is_inclusive_tax: Boolean = false,
    val balance: String? = null,
    val balance_formatted: String? = null,
    val total: String? = null,
    val totalFormatted: String? = null,
    val customer_notes: String? = null,
    val terms: String? = null,
    val color_code: String? = null,
    val payments: ArrayList<InvoicePayment?>? = null,
    val offsetValue: Int = 0,
    val created_time: String? = null
)
