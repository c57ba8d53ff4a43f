/*
 * Click action that opens the change-logo screen.
 */
package orgprofile;

import app.core.functions.ComposeFunction0;
import app.core.lang.UnitObject;
import app.navigation.Screen;

public final class DefaultPathAction implements ComposeFunction0 {
   public final androidx.navigation.e_2 navController;

   public DefaultPathAction(androidx.navigation.e_2 navController) {
      this.navController = navController;
   }

   @Override
   public final Object invoke() {
      // The route comes from the Screen.ChangeLogoScreen singleton, and the second argument is
      // always null.
      this.navController.p(Screen.ChangeLogoScreen.INSTANCE.route, null);
      return UnitObject.INSTANCE;
   }
}
