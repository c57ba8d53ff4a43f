/*
 * Back action that leaves a marker for the previous screen and then pops back.
 */
package orgprofile;

import app.core.functions.ComposeFunction0;
import app.core.lang.UnitObject;

public final class NavBackAction implements ComposeFunction0 {
   public final androidx.navigation.e_2 navController;

   public NavBackAction(androidx.navigation.e_2 navController) {
      this.navController = navController;
   }

   @Override
   public final Object invoke() {
      // Each link is null-checked: the controller, its l() entry and that entry's c() handle. If
      // any of them is missing, the marker write is skipped.
      if (this.navController != null) {
         androidx.navigation.d_2 previousEntry = this.navController.l();
         if (previousEntry != null) {
            androidx.lifecycle.p0_2 savedStateHandle = previousEntry.c();
            if (savedStateHandle != null) {
               // The marker is written before r() runs, so the previous entry's handle already
               // holds "pick_file" set to "options" when that screen returns.
               savedStateHandle.d("pick_file", "options");
            }
         }
      }

      // r() still runs when there is no previous entry or handle, as long as the controller is
      // non-null.
      if (this.navController != null) {
         this.navController.r();
      }

      return UnitObject.INSTANCE;
   }
}
