/*
 * Composable body that renders TaxSummaryKt.GrandTotal for the captured label, shared
 * TransactionViewModel and NavController.
 */
package app.transaction;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;
import util.CompositionChecks;

public final class LabelScreenContent implements Function2 {
   public final String label;
   public final TransactionViewModel sharedViewModel;
   public final NavController navController;

   public LabelScreenContent(String label, TransactionViewModel sharedViewModel, NavController navController, int flags) {
      this.label = label;
      this.sharedViewModel = sharedViewModel;
      this.navController = navController;
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      Integer changedFlags = (Integer)changed;
      TransactionViewModel viewModel = this.sharedViewModel;
      // The boxed changed value, the view model and its parameter name go to
      // CompositionChecks.checkParam, which produces the flags passed on; a changed value that is
      // not an Integer fails the cast.
      int updatedFlags = CompositionChecks.checkParam(changedFlags, viewModel, "$sharedViewModel", 577);
      TaxSummaryKt.GrandTotal(this.label, viewModel, this.navController, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
