/*
 * Holds a customer summary: id, name, email, mobile and the formatted outstanding receivable
 * amount.
 */
package app.customer

data class CustomerListObj(
    val contactId: String = "",
    val contactName:String?="",
    val email: String = "",
    val mobile: String = "",
    val outstandingReceivableAmountFormatted: String? = null
)
