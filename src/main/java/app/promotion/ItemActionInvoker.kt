/*
 * Zero-argument action chosen by kind. Kind 0 deletes the item selected in the transaction view
 * model. Any other kind lets the bottom sheet close on outside clicks and pops the navigation back
 * stack. The two untyped arguments are cast according to kind, so callers must pass them in the
 * pairing each branch expects.
 */
package app.promotion

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController as AppNavController
import app.settings.ui.AppticsHelper
import ui.transaction.TransactionViewModel

class ItemActionInvoker(private val kind: Int, private val firstArg: Any?, private val secondArg: Any?) : () -> kotlin.Unit {
  /** The item sheet's Delete: kind 0 on the view model, closing the sheet through [onClose]. */
  constructor(viewModel: TransactionViewModel, actionType: Int, onClose: () -> kotlin.Unit) : this(actionType, viewModel, onClose)

  override fun invoke() {
    when (kind) {
      0 -> {
        val viewModel = firstArg as TransactionViewModel
        val onDelete = secondArg as () -> kotlin.Unit
        val position = viewModel.itemIndex

        // A null or negative itemIndex counts as no selection, so nothing is closed, flagged or
        // logged.
        if ((position ?: -1) >= 0) {
          // The caller's close step runs before the item's deleteItem flag is set and the
          // delete_item event is logged.
          onDelete()
          viewModel.transactionState.items.get(viewModel.itemIndex ?: 0).deleteItem.value = true
          AppticsHelper.logAnalyticsEvent("delete_item", "item_details", null)
        }

      }
      else -> {
        // Arguments of the wrong type make these casts throw ClassCastException.
        val canCloseBottomSheetOnOutsideClick = firstArg as MutableState<Boolean>
        val navController = secondArg as AppNavController
        canCloseBottomSheetOnOutsideClick.value = true
        navController.popBackStack()
      }
    }
  }
}
