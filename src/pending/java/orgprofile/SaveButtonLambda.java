/*
 * Re-runs the save button with a captured view model.
 */
package orgprofile;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;
import app.core.functions.ComposeFunction2;
import app.core.lang.UnitObject;

public final class SaveButtonLambda implements ComposeFunction2 {
   public final BusinessDetailsViewModel viewModel;

   public SaveButtonLambda(BusinessDetailsViewModel viewModel, int flags) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      k_2 composer = (k_2)composerArg;
      ((Number)changedArg).intValue();
      // The changed value passed in is discarded, and a fixed v2_2.a(9) is passed instead. The
      // constructor's flags argument is also unused.
      BusinessDetailsScreenKt.SaveButton(this.viewModel, composer, v2_2.a(9));
      return UnitObject.INSTANCE;
   }
}
