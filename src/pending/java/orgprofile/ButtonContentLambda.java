/*
 * Composable slot that shows a MessageHost for the captured host state.
 */
package orgprofile;

import androidx.compose.runtime.k_2;
import app.core.functions.ComposeFunction2;
import app.core.lang.UnitObject;
import app.ui.anim.MessageHostKt;
import app.ui.anim.MessageHostState;

public final class ButtonContentLambda implements ComposeFunction2 {
   public final MessageHostState hostState;

   public ButtonContentLambda(MessageHostState hostState) {
      this.hostState = hostState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      k_2 composer = (k_2)composerArg;
      // MessageHost is skipped only when the changed value masked with 11 equals 2 and
      // composer.t() is true. For example, 2 & 11 = 2 may skip, while 3 & 11 = 3 always renders.
      if ((((Number)changedArg).intValue() & 11) != 2 || !composer.t()) {
         // The two nulls leave the optional arguments unset. The trailing 6 and 6 are fixed.
         MessageHostKt.MessageHost(this.hostState, null, null, composer, 6, 6);
         return UnitObject.INSTANCE;
      } else {
         composer.x();
         return UnitObject.INSTANCE;
      }
   }
}
