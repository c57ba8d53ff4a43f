/*
 * One-argument lambda chosen by kind. Kind 0 sends the argument string to the transaction view
 * model as an item price change. Any other kind is a semantics block that sets the captured string
 * as the pane title, which accessibility services announce when the pane appears.
 */
package app.promotion

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.paneTitle
import app.invoice.events.ItemTaxEvent
import ui.transaction.TransactionViewModel

class StringActionLambda(private val kind: Int, private val captured: Any?) : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        val viewModel = captured as TransactionViewModel
        viewModel.onItemEvent(ItemTaxEvent.ItemPriceChanged(p1 as String))
      }
      else -> {
        val s = captured as String
        val receiver = p1 as SemanticsPropertyReceiver
        receiver.paneTitle = s
      }
    }
  }
}
