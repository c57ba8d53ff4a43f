/*
 * Composable body for one row of the transaction item list. It draws an ItemCard with the row's
 * 1-based position, attaches long-press selection and tap-to-edit, and caches the row's select
 * callback across recompositions. After drawing, it recounts the selected items in the shared
 * TransactionViewModel's state. Row data comes from ItemDetailsScreenData; selection mode and the
 * count live in the transaction state, and both this row and OnLongPressSelectAction write to
 * them.
 */
package app.transaction;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import app.company.details.ItemDetailsScreenData;
import app.company.details.TransactionDetailsScreenData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;

import java.util.ArrayList;

public final class ItemListContent implements Function2 {
   /**
    * Zero-based row position: shown as index + 1 and used as a key for the remembered callback.
    */
   public final int index;
   public final TransactionViewModel sharedViewModel;
   public final ItemDetailsScreenData item;
   public final String label;
   public final UpdateItemAmountAction onSelected;
   public final TransactionDetailsScreenData viewModel;
   public final NavController navController;

   public ItemListContent(int index, TransactionViewModel sharedViewModel, ItemDetailsScreenData item, String label, UpdateItemAmountAction onSelected, TransactionDetailsScreenData viewModel, NavController navController) {
      this.index = index;
      this.sharedViewModel = sharedViewModel;
      this.item = item;
      this.label = label;
      this.onSelected = onSelected;
      this.viewModel = viewModel;
      this.navController = navController;
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      int changedFlags = ((Number)changed).intValue();
      ItemDetailsScreenData item = this.item;
      State isSelected = item.isSelected;
      // Same skip test as the other bodies: a changed value of 2 with a skipping composer leaves
      // the row as it was.
      if ((changedFlags & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         int index = this.index;
         // Index 0 becomes "1." and index 4 becomes "5.".
         String position = index + 1 + ".";
         TransactionDetailsScreenData viewModel = this.viewModel;
         // A long press runs OnLongPressSelectAction; a plain tap runs EditItemAction with the row
         // index and the shared view model.
         Modifier modifier = ClickableKt.combinedClickable(new OnLongPressSelectAction(viewModel, item), new EditItemAction(viewModel, item, this.navController, this.index, this.sharedViewModel));
         TransactionViewModel sharedViewModel = this.sharedViewModel;
         boolean showSelection = ((Boolean)sharedViewModel.getTransactionState().shouldShowItemSelection.getValue()).booleanValue();
         composer.startReplaceGroup(-1378043553);
         UpdateItemAmountAction onSelected = this.onSelected;
         // The bitwise or makes both changed calls run, so the composer records both keys; a
         // short-circuit would skip recording index whenever onSelected had changed.
         boolean invalid = composer.changed(onSelected) | composer.changed(index);
         Object remembered = composer.rememberedValue();
         // The callback is rebuilt on first composition (the Empty sentinel) or when onSelected or
         // index changes; otherwise the cached SelectionIndexAction is reused.
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new SelectionIndexAction(onSelected, index);
            composer.updateRememberedValue(remembered);
         }
         Function0 onClick = (Function0)remembered;
         // Closes the replace group opened above; the start and end calls must stay paired around
         // the remember logic.
         composer.endReplaceGroup();
         TaxSummaryKt.ItemCard(item, this.label, position, modifier, showSelection, onClick, composer, 0);
         // Recount the selected items; selection mode ends when none remain
         if (!(Boolean)isSelected.getValue() || (Boolean)isSelected.getValue()) {
            MutableState<Integer> selectedItemCount = sharedViewModel.getTransactionState().selectedItemCount;
            Iterable items = sharedViewModel.getTransactionState().itemsList;
            ArrayList selectedItems = new ArrayList<>();
            for (Object candidate : items) {
               if (((Boolean)((ItemDetailsScreenData)candidate).isSelected.getValue()).booleanValue()) {
                  selectedItems.add(candidate);
               }
            }
            // With three items and one selected, 1 is stored; with none selected, 0 is stored and
            // the next check turns selection mode off.
            selectedItemCount.setValue(selectedItems.size());
            if (((Number)sharedViewModel.getTransactionState().selectedItemCount.getValue()).intValue() == 0) {
               sharedViewModel.getTransactionState().shouldShowItemSelection.setValue(Boolean.FALSE);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
