/*
 * Handles a String value change in one of two ways, chosen by kind.
 */
package app.promotion

import androidx.compose.runtime.MutableState
import ui.transaction.TransactionViewModel

class ValueChangeHandler(
    val kind: Int,
    val target: Any
) : (Any?) -> Any {
    /**
     * Kind 0 needs a TransactionViewModel target and sends TaxChanged with false. Any other kind
     * needs a MutableState<String> target and stores the text in it, so a mismatched pair throws
     * on the cast.
     */
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val viewModel = target as TransactionViewModel
                val text = arg as String
                viewModel.onItemEvent(app.invoice.events.ItemTaxEvent.TaxChanged(text, false))
                return Unit
            }
        }
        val nextNumber = target as MutableState<String>
        val newNumber = arg as String
        nextNumber.value = newNumber
        val result: Unit = Unit
        return result
    }
}
