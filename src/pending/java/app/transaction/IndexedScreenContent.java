/*
 * Composable body whose index chooses what to render: index 0 shows NotesAndTermsSection for a
 * TransactionViewModel, and any other index runs a Function0 through AnimationUtils.runAnimation.
 */
package app.transaction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.anim.AnimationUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.transaction.TransactionViewModel;
import util.CompositionChecks;

public final class IndexedScreenContent implements Function2 {
   public final int index;
   /**
    * Its type must match index: a TransactionViewModel for 0 and a Function0 for anything else; a
    * mismatch throws ClassCastException in invoke.
    */
   public final Object content;

   public IndexedScreenContent(int flags, int index, Object content) {
      this.index = index;
      this.content = content;
   }

   public final Object invoke(Object composerObj, Object changed) {
      switch (this.index) {
         case 0: {
            TransactionViewModel sharedViewModel = (TransactionViewModel)this.content;
            // The flags come from CompositionChecks.checkParam, given the boxed changed value and
            // the view model.
            TransactionCreateScreen.NotesAndTermsSection(sharedViewModel, (Composer)composerObj, CompositionChecks.checkParam((Integer)changed, sharedViewModel, "$sharedViewModel", 9));
            return Unit.INSTANCE;
         }
         default: {
            Function0 action = (Function0)this.content;
            Composer composer = (Composer)composerObj;
            ((Number)changed).intValue();
            AnimationUtils.runAnimation(action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
      }
   }
}
