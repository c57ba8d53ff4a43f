/*
 * Lists the edits a transaction screen can report as a sealed set of cases. Text fields arrive as
 * nullable Strings, currency and edition arrive as Ints, and the Clear and DiscardChanges objects
 * carry no data.
 */
package app.invoice.events

import android.content.Context

sealed class TransactionEvent {
    data class TransactionNumberUpdated(val transactionNumber: String?) : TransactionEvent()
    data class TransactionDateUpdated(val transactionDate: String?) : TransactionEvent()
    data class DueDateUpdated(val dueDate: String?) : TransactionEvent()
    object ClearNotes : TransactionEvent()
    object ClearTerms : TransactionEvent()
    /**
     * Holds an Android Context, so any holder of this event also keeps that Context reachable.
     * Being a data class, it compares and prints that Context too.
     */
    data class UpdateTransactionDetails(val mContext: Context) : TransactionEvent()
    data class CustomerNotesUpdated(val customerNotes: String?) : TransactionEvent()
    data class TermsAndConditionsUpdated(val termsAndConditions: String?) : TransactionEvent()
    data class CurrencyChanged(val currency: Int) : TransactionEvent()
    /** The edition (country) was switched in settings: the items' taxes are shown anew for it. */
    data class ChangeTransactionEdition(val edition: Int) : TransactionEvent()
    data class GlobalTaxUpdated(val globalTax: String?) : TransactionEvent()
    object ClearGlobalTax : TransactionEvent()
    data class GlobalTaxLabelChanged(val globalTaxLabel: String?) : TransactionEvent()
    data class SubTotalLabelChanged(val subTotalLabel: String?) : TransactionEvent()
    data class TotalLabelChanged(val totalLabel: String?) : TransactionEvent()
    object DiscardChanges : TransactionEvent()
}
