package app.entity

/**
 * Not a Room table. email and mobile are never null; contactName may be.
 */
data class CustomerEntity(
    val contactId: String  = "",
    val contactName: String ?= "",
    val email: String = "",
    val mobile: String = "",
    val outstandingReceivableAmountFormatted: String ?= null,
    var offsetValue: Int = 0,
)
