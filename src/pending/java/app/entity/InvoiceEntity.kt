package app.entity

/**
 * There are no defaults, so every argument must be passed. Only invoice_id must be non-null.
 */
data class InvoiceEntity(
    val invoice_id: String,
    val invoice_number: String?,
    val contact_name: String?,
    val customer_id: String?,
    val status: String?,
    val date_formatted: String?,
    val total: String?,
    val total_formatted: String?,
    val balance: String?,
    val balance_formatted: String?,
    var offsetValue: Int,
    val created_time: String?
)
