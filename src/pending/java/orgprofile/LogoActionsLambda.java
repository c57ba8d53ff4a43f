/*
 * Re-runs the logo actions composable with a captured navigation controller.
 */
package orgprofile;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;
import app.core.functions.ComposeFunction2;
import app.core.lang.UnitObject;

public final class LogoActionsLambda implements ComposeFunction2 {
   public final androidx.navigation.e_2 navController;

   public LogoActionsLambda(androidx.navigation.e_2 navController, int flags) {
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      k_2 composer = (k_2)composerArg;
      ((Number)changedArg).intValue();
      // The changed value passed in is discarded, and a fixed v2_2.a(9) is passed instead.
      LogoActionsKt.LogoActions(this.navController, composer, v2_2.a(9));
      return UnitObject.INSTANCE;
   }
}
