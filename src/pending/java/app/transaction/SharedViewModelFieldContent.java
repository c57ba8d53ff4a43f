/*
 * Composable body that renders TransactionCreateScreen.DatesSection for the captured shared
 * TransactionViewModel.
 */
package app.transaction;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;
import util.CompositionChecks;

public final class SharedViewModelFieldContent implements Function2 {
   public final TransactionViewModel sharedViewModel;

   public SharedViewModelFieldContent(TransactionViewModel sharedViewModel, int flags) {
      this.sharedViewModel = sharedViewModel;
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      Integer changedFlags = (Integer)changed;
      TransactionViewModel viewModel = this.sharedViewModel;
      // The flags are derived by CompositionChecks.checkParam from the changed value, which must
      // be an Integer, and from the view model and its parameter name.
      TransactionCreateScreen.DatesSection(viewModel, composer, CompositionChecks.checkParam(changedFlags, viewModel, "$sharedViewModel", 9));
      return Unit.INSTANCE;
   }
}
