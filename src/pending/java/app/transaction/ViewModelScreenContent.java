/*
 * Composable body that renders CompanyDetailsScreenKt.BusinessDetailsContent for the captured
 * TransactionViewModel.
 */
package app.transaction;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;
import util.CompositionChecks;

public final class ViewModelScreenContent implements Function2 {
   public final TransactionViewModel viewModel;

   public ViewModelScreenContent(TransactionViewModel viewModel, int flags) {
      this.viewModel = viewModel;
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      Integer changedFlags = (Integer)changed;
      TransactionViewModel viewModel = this.viewModel;
      // CompositionChecks.checkParam gets the name "$viewModel" here instead of
      // "$sharedViewModel".
      CompanyDetailsScreenKt.BusinessDetailsContent(viewModel, composer, CompositionChecks.checkParam(changedFlags, viewModel, "$viewModel", 9));
      return Unit.INSTANCE;
   }
}
