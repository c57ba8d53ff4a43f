/*
 * Composable body that calls TransactionCreateScreen.showTaxRegistrationPrompt. It reads and
 * discards the incoming changed mask and passes flags built by updateChangedFlags(1) instead.
 */
package app.transaction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BusinessDetailsPreviewContent implements Function2 {
   public BusinessDetailsPreviewContent() {
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      ((Number)changed).intValue();
      TransactionCreateScreen.showTaxRegistrationPrompt(RecomposeScopeImplKt.updateChangedFlags(1), composer);
      return Unit.INSTANCE;
   }
}
