/*
 * Composable body that renders CompanyDetailsScreenKt.CompanyDetailsScreen with the captured
 * NavController and shared TransactionViewModel.
 */
package app.transaction;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;
import util.CompositionChecks;

public final class SharedViewModelScreenContent implements Function2 {
   public final TransactionViewModel sharedViewModel;
   public final NavController navController;

   public SharedViewModelScreenContent(int flags, NavController navController, TransactionViewModel sharedViewModel) {
      this.sharedViewModel = sharedViewModel;
      this.navController = navController;
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      Integer changedFlags = (Integer)changed;
      TransactionViewModel viewModel = this.sharedViewModel;
      // Flags are the first argument, ahead of composer, navController and viewModel. They come
      // from CompositionChecks.checkParam given the boxed changed value, the view model and its
      // parameter name.
      CompanyDetailsScreenKt.CompanyDetailsScreen(CompositionChecks.checkParam(changedFlags, viewModel, "$sharedViewModel", 73), composer, this.navController, viewModel);
      return Unit.INSTANCE;
   }
}
