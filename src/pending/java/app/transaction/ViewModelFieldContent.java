/*
 * Composable body that renders TransactionCreateScreen.GenerateButton for the captured shared
 * TransactionViewModel.
 */
package app.transaction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;
import util.CompositionChecks;

public final class ViewModelFieldContent implements Function2 {
   public final TransactionViewModel sharedViewModel;
   public final Modifier modifier;

   public ViewModelFieldContent(TransactionViewModel sharedViewModel, Modifier modifier, int flags) {
      this.sharedViewModel = sharedViewModel;
      this.modifier = modifier;
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      Integer changedFlags = (Integer)changed;
      TransactionViewModel viewModel = this.sharedViewModel;
      // The flags come from CompositionChecks.checkParam, given the boxed changed value, which
      // must be an Integer, and the view model with its parameter name.
      TransactionCreateScreen.GenerateButton(viewModel, composer, CompositionChecks.checkParam(changedFlags, viewModel, "$sharedViewModel", 9));
      return Unit.INSTANCE;
   }
}
