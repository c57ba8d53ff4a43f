/*
 * Composable body that renders TransactionCreateScreen.BusinessDetailsSection with the captured
 * NavController and shared TransactionViewModel.
 */
package app.transaction;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;
import util.CompositionChecks;

public final class SharedNavigationContent implements Function2 {
   public final NavController navController;
   public final TransactionViewModel sharedViewModel;

   public SharedNavigationContent(int flags, NavController navController, TransactionViewModel sharedViewModel) {
      this.navController = navController;
      this.sharedViewModel = sharedViewModel;
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      Integer changedFlags = (Integer)changed;
      TransactionViewModel viewModel = this.sharedViewModel;
      // Unlike most sibling bodies, the flags go first, then composer, navController and
      // viewModel. The flags come from CompositionChecks.checkParam applied to the boxed changed
      // value and the view model.
      TransactionCreateScreen.BusinessDetailsSection(CompositionChecks.checkParam(changedFlags, viewModel, "$sharedViewModel", 73), composer, this.navController, viewModel);
      return Unit.INSTANCE;
   }
}
