/*
 * Plain data holder for an invoice summary, not a Room table.
 */
package app.entity

/**
 * No property has a default, so every value must be passed at construction. Totals and balances
 * are kept both raw and as formatted strings.
 */
data class InvoiceEntity(
    @JvmField
    val invoiceId: String,
    @JvmField
    val invoiceNumber: String?,
    @JvmField
    val contactName: String?,
    @JvmField
    val customerId: String?,
    @JvmField
    val status: String?,
    @JvmField
    val dateFormatted: String?,
    @JvmField
    val total: String?,
    @JvmField
    val totalFormatted: String?,
    @JvmField
    val balance: String?,
    @JvmField
    val balanceFormatted: String?,
    @JvmField
    var offsetValue: Int,
    @JvmField
    val createdTime: String?
)
