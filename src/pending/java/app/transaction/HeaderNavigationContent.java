/*
 * Composable body that renders TransactionCreateScreen.showStartupDialogs with the captured
 * NavController. It ignores the caller's changed mask and passes fixed flags from
 * updateChangedFlags(9).
 */
package app.transaction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderNavigationContent implements Function2 {
   public final NavController navController;

   public HeaderNavigationContent(NavController navController, int flags) {
      this.navController = navController;
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      ((Number)changed).intValue();
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
      TransactionCreateScreen.showStartupDialogs(this.navController, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
