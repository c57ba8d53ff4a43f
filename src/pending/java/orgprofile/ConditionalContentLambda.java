/*
 * Composable slot that shows the save button only while the screen is not loading.
 */
package orgprofile;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.r4_2;
import androidx.compose.runtime.y1_2;
import app.core.functions.ComposeFunction2;
import app.core.lang.UnitObject;

public final class ConditionalContentLambda implements ComposeFunction2 {
   public final BusinessDetailsViewModel viewModel;
   public final r4_2<BusinessDetailsUiState> uiState;

   /**
    * The y1_2 argument is stored in an r4_2 field, so the field only offers reads through
    * getValue.
    */
   public ConditionalContentLambda(BusinessDetailsViewModel viewModel, y1_2 uiState) {
      this.viewModel = viewModel;
      this.uiState = uiState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      k_2 composer = (k_2)composerArg;
      Number changed = (Number)changedArg;
      int flags = changed.intValue();
      // The skip test is the same as elsewhere: it takes composer.x() only when flags & 11 equals
      // 2 and composer.t() is true.
      if ((flags & 11) != 2 || !composer.t()) {
         // uiState is read on every composition. While isLoading is true, nothing is emitted and
         // the method still returns normally.
         if (!this.uiState.getValue().isLoading) {
            BusinessDetailsScreenKt.SaveButton(this.viewModel, composer, 8);
         }

         return UnitObject.INSTANCE;
      } else {
         composer.x();
         return UnitObject.INSTANCE;
      }
   }
}
