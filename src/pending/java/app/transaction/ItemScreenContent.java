/*
 * Composable body that renders TaxSummaryKt.TotalsSection for the captured InvoiceSummary, shared
 * TransactionViewModel and NavController.
 */
package app.transaction;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import app.model2.InvoiceSummary;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;
import util.CompositionChecks;

public final class ItemScreenContent implements Function2 {
   public final InvoiceSummary item;
   public final TransactionViewModel sharedViewModel;
   public final NavController navController;

   public ItemScreenContent(InvoiceSummary item, TransactionViewModel sharedViewModel, NavController navController, int flags) {
      this.item = item;
      this.sharedViewModel = sharedViewModel;
      this.navController = navController;
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      Integer changedFlags = (Integer)changed;
      TransactionViewModel viewModel = this.sharedViewModel;
      // The changed argument is cast to Integer, so a value of another type throws.
      // CompositionChecks.checkParam derives the flags from it, the view model, the parameter's
      // name and a fixed constant.
      int updatedFlags = CompositionChecks.checkParam(changedFlags, viewModel, "$sharedViewModel", 585);
      TaxSummaryKt.TotalsSection(this.item, viewModel, this.navController, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
