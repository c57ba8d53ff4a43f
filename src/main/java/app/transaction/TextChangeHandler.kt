/*
 * String handler whose action depends on type: type 0 sends the text to captured, a
 * TransactionViewModel, as a due date update; any other type writes it into captured as a
 * MutableState<String>.
 */
package app.transaction

import androidx.compose.runtime.MutableState
import app.invoice.events.TransactionEvent
import ui.transaction.TransactionViewModel

class TextChangeHandler(
    private val type: Int,
    private val captured: Any,
) : (String) -> Unit {
    override fun invoke(s: String) {
        when (type) {
            0 -> {
                val sharedViewModel = captured as TransactionViewModel
                sharedViewModel.onMainScreenEvent(
                    TransactionEvent.DueDateUpdated(
                        s
                    )
                )
            }
            else -> {
                val supportText = captured as MutableState<String>
                supportText.value = s
            }
        }
    }
}
