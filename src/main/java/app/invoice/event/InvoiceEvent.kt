/*
 * Defines a closed set of immutable event values, each carrying only the data its change needs, so
 * a Kotlin `when` over InvoiceEvent can cover every case without an else branch.
 */
package app.invoice.event

sealed class InvoiceEvent {
    data class HSNValueUpdate(val hsn : String,val itemPos : Int) : InvoiceEvent()
    data class UpdateDeletedItem(val itemPos: Int) : InvoiceEvent()
    /**
     * Constructing it with no argument sets shouldRestore to true.
     */
    data class RestoreDeletedItem(val shouldRestore: Boolean = true) : InvoiceEvent()
    data class TransactionDateChanged(val transactionDate: String) : InvoiceEvent()
    data class DueDateChanged(val dueDate: String) : InvoiceEvent()
    data class TransactionNumberChanged(val transactionNumber: String) : InvoiceEvent()
    /**
     * The quantity arrives as unparsed text, so whoever handles it must deal with empty or
     * non-numeric input.
     */
    data class ItemQuantityChanged(val itemQuantity: String, val itemPos : Int) : InvoiceEvent()
    /**
     * Defaults to false when built with no argument.
     */
    data class UpdateItemScroll(val shouldScroll: Boolean = false) : InvoiceEvent()
    data class DiscountChanged(val discount: String) : InvoiceEvent()
    data class DiscountTypeChanged(val isPercentDiscount: Boolean) : InvoiceEvent()
    data class IsInvoicePaid(val isPaid: Boolean) : InvoiceEvent()
    data class TermAndConditionsChanged(val termsAndConditions: String) : InvoiceEvent()
    data class CustomerNotesChanged(val customerNotes: String) : InvoiceEvent()
    data class SetItemSelected(val itemPos: Int) : InvoiceEvent()
    /**
     * itemPos is nullable, so handlers must allow for an event that names no item.
     */
    data class ShowOrHideItemSelection(val shouldShow: Boolean,val itemPos : Int?) : InvoiceEvent()
}
