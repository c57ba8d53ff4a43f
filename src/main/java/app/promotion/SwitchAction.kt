package app.promotion

import ui.transaction.TransactionViewModel
import app.invoice.events.ItemTaxEvent
import kotlin.Function0 as ComposeFunction0

/**
 * Kind 0 clears the current item and sets the processing flag when no item
 * index is set; any other kind invokes the dialog callback.
 *
 */
internal class SwitchAction(kind: Int, target: Any?) : ComposeFunction0<Unit> {

    private val kind = kind
    private val target  = target

    override operator fun invoke() {
        when (this.kind) {
            0 -> {
                val viewModel = target as TransactionViewModel
                // ClearItem is sent before itemIndex is read.
                viewModel.onItemEvent(ItemTaxEvent.ClearItem)
                // If there is no item index and the new item was saved (no errors), set the processing flag
                if ((viewModel.itemIndex ?: -1) == -1 && !viewModel.itemDetails.requestFocus.value) {
                    viewModel.isProcessingLiveData.value = true
                }
            }
            else -> {
                // Any kind other than 0 needs a function target. Any other type throws
                // ClassCastException.
                val dialogIsShown = target as ComposeFunction0<*>
                dialogIsShown.invoke()

            }
        }
    }
}
