/*
 * Re-runs the business details screen with a captured navigation controller.
 */
package orgprofile;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;
import app.core.functions.ComposeFunction2;
import app.core.lang.UnitObject;

public final class BusinessDetailsScreenLambda implements ComposeFunction2 {
   public final androidx.navigation.e_2 navController;

   /**
    * The flags argument is not kept.
    */
   public BusinessDetailsScreenLambda(androidx.navigation.e_2 navController, int flags) {
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      k_2 composer = (k_2)composerArg;
      ((Number)changedArg).intValue();
      // The caller's changed value is ignored in favour of a fixed v2_2.a(9).
      BusinessDetailsScreenKt.BusinessDetailsScreen(this.navController, composer, v2_2.a(9));
      return UnitObject.INSTANCE;
   }
}
