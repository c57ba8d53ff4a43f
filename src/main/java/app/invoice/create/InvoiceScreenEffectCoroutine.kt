/*
 * Scrolls the invoice screen to a stored offset when the UI state asks to scroll to the add-item
 * row, then tells the view model the scroll happened.
 */
package app.invoice.create

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import app.invoice.event.InvoiceEvent
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class InvoiceScreenEffectCoroutine(
  private val uiState: AddEditInvoiceUiState,
  private val coroutineScope: CoroutineScope,
  private val scrollState: ScrollState,
  private val scrollOffset: MutableState<Float>,
  private val viewModel: InvoiceCreationViewModel
) {
  fun run() {
    if (uiState.scrollToItemAdd) {
      coroutineScope.launch {
        AnimateScrollCoroutine(scrollState, scrollOffset, viewModel).run()
      }
    }
  }

  class AnimateScrollCoroutine(
    private val scrollState: ScrollState,
    private val scrollOffset: MutableState<Float>,
    private val viewModel: InvoiceCreationViewModel
  ) {
    suspend fun run() {
      // The offset is rounded to whole pixels; for example, 412.6 becomes 413.
      val scroll = scrollOffset.value.roundToInt()
      scrollState.animateScrollTo(scroll)
      // This runs only after animateScrollTo returns, so a cancelled animation never sends it.
      viewModel.handleIntent(InvoiceEvent.UpdateItemScroll())
    }
  }
}
