/*
 * Forwards each animation step's current float value into a ProgressState.
 */
package app.ui.anim;

import app.animation.AnimationStep;
import app.core.functions.ComposeFunction1;
import app.core.lang.UnitObject;

public final class FloatValueCallback implements ComposeFunction1 {
   public final ProgressState state;

   public FloatValueCallback(ProgressState state) {
      this.state = state;
   }

   @Override
   public final Object invoke(Object step) {
      // The step's valueState is cast to c4_2 and its value to Number. A step holding anything
      // else throws ClassCastException before the state is updated.
      float value = ((Number)((androidx.compose.runtime.c4_2)((AnimationStep)step).valueState).getValue()).floatValue();
      this.state.update(value);
      return UnitObject.INSTANCE;
   }
}
