/*
 * Re-runs the business details scaffold with a captured navigation controller.
 */
package orgprofile;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;
import app.core.functions.ComposeFunction2;
import app.core.lang.UnitObject;

public final class BusinessDetailsScaffoldLambda implements ComposeFunction2 {
   public final androidx.navigation.e_2 navController;

   /**
    * The view model and the flags are accepted but not stored. Only the navigation controller
    * reaches the scaffold.
    */
   public BusinessDetailsScaffoldLambda(BusinessDetailsViewModel viewModel, androidx.navigation.e_2 navController, int flags) {
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      k_2 composer = (k_2)composerArg;
      ((Number)changedArg).intValue();
      // The changed value passed in is discarded, and a fixed v2_2.a(65) is passed instead.
      BusinessDetailsScreenKt.BusinessDetailsScaffold(this.navController, composer, v2_2.a(65));
      return UnitObject.INSTANCE;
   }
}
