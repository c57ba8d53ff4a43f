/*
 * Composable body that renders TransactionCreateScreen.TransactionHeader with the captured UI
 * state, NavController and edit-mode flag.
 */
package app.transaction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import calleto.CalleToScreen;

public final class TransactionScreenContent implements Function2 {
   public final CalleToScreen uiState;
   public final NavController navController;
   public final boolean isEditMode;

   public TransactionScreenContent(CalleToScreen uiState, NavController navController, boolean isEditMode, int flags) {
      this.uiState = uiState;
      this.navController = navController;
      this.isEditMode = isEditMode;
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      ((Number)changed).intValue();
      // The incoming changed mask is read and dropped; the fixed flags from updateChangedFlags(65)
      // are passed, so the header call never depends on the caller's mask.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
      TransactionCreateScreen.TransactionHeader(this.uiState, this.navController, this.isEditMode, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
