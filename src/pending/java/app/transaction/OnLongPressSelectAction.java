/*
 * Long-press handler that turns item-selection mode on, marks the pressed item selected, and then
 * logs a long_press_selection analytics event under transaction_creation.
 */
package app.transaction;

import androidx.compose.runtime.MutableState;
import app.company.details.ItemDetailsScreenData;
import app.company.details.TransactionDetailsScreenData;
import app.settings.ui.AppticsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnLongPressSelectAction implements Function0 {
   public final TransactionDetailsScreenData viewModel;
   public final ItemDetailsScreenData item;

   public OnLongPressSelectAction(TransactionDetailsScreenData viewModel, ItemDetailsScreenData item) {
      this.viewModel = viewModel;
      this.item = item;
   }

   public final Object invoke() {
      MutableState<Boolean> selectionState = this.viewModel.shouldShowItemSelection;
      Boolean selected = Boolean.TRUE;
      // Both states receive the same TRUE value; nothing here clears either of them.
      selectionState.setValue(selected);
      this.item.isSelected.setValue(selected);
      AppticsHelper.logAnalyticsEvent("long_press_selection", "transaction_creation", (String)null);
      return Unit.INSTANCE;
   }
}
