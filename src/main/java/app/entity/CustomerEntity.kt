/*
 * Plain data holder for a customer row, not a Room table.
 */
package app.entity

/**
 * email and mobile are never null and default to empty strings.
 */
data class CustomerEntity(
    @JvmField
    val contactId: String  = "",
    @JvmField
    val contactName: String ?= "",
    @JvmField
    val email: String = "",
    @JvmField
    val mobile: String = "",
    @JvmField
    val outstandingReceivableAmountFormatted: String ?= null,
    @JvmField
    var offsetValue: Int = 0,
)
