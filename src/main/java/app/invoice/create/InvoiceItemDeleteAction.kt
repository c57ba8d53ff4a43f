/*
 * Deletes an invoice item by index and reports whether it did. A valid index triggers analytics, a
 * deletion intent, a snackbar and local removal, then flags tax recalculation as loading.
 */
package app.invoice.create

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.invoice.event.InvoiceEvent
import app.settings.ui.AppticsHelper as AnalyticsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InvoiceItemDeleteAction(
  private val uiState: AddEditInvoiceUiState,
  private val viewModel: InvoiceCreationViewModel,
  private val coroutineScope: CoroutineScope,
  private val snackBarHostState: SnackbarHostState,
  private val context: Context
) : Function1<Int, Boolean> {
  override fun invoke(index: Int): Boolean {
    val itemList = uiState.details?.itemList
    // A missing details object or item list gives an empty range, so every index returns false.
    // With three items only 0 to 2 are accepted, and 3 returns false.
    val validIndices = itemList?.let { 0 until it.size } ?: IntRange.EMPTY

    if (index in validIndices) {
      AnalyticsHelper.logAnalyticsEvent("swipe_delete_item", "invoice_creation_i_lite", null)
      // The view model hears of the index before the item is removed below, so the index still
      // names the item's original position.
      viewModel.handleIntent(InvoiceEvent.UpdateDeletedItem(index))
      coroutineScope.launch { RemovedItemSnackbarEffect(snackBarHostState, context, viewModel).show() }
      uiState.details?.itemList?.removeAt(index)
      TaxCalculator.isLoading.value = true
      return true
    }

    return false
  }
}
