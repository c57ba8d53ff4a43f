package app.autocomplete;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v2_2;
import androidx.compose.runtime.y1_2;

import app.core.lang.UnitObject;

import functions.ComposeFunction2;

/**
 * Recomposition lambda that draws AmountText from the state and handler.
 */
public final class SummaryComposable implements ComposeFunction2 {
   public final y1_2 state;
   public final QueryTextHandler details;

   public SummaryComposable(y1_2 state, QueryTextHandler details, int changed) {
      this.state = state;
      this.details = details;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      // The incoming changed argument is ignored in favour of a fixed value.
      AutoCompleteUiKt.AmountText(this.state, this.details, $composer, v2_2.a(7));
      return UnitObject.INSTANCE;
   }
}
