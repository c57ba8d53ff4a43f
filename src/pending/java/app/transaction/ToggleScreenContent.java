/*
 * Composable body that renders TransactionCreateScreen.SettingsAction with the captured modifier,
 * NavController and enabled flag.
 */
package app.transaction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleScreenContent implements Function2 {
   public final Modifier modifier;
   public final NavController navController;
   public final boolean enabled;

   public ToggleScreenContent(Modifier modifier, NavController navController, boolean enabled, int flags) {
      this.modifier = modifier;
      this.navController = navController;
      this.enabled = enabled;
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      ((Number)changed).intValue();
      // The caller's changed mask is read and dropped; the fixed flags from updateChangedFlags(65)
      // are passed instead, so every call uses the same flags.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
      TransactionCreateScreen.SettingsAction(this.modifier, this.navController, this.enabled, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
