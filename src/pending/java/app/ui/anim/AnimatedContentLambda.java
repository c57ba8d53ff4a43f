/*
 * Captures every argument of an animated panel so the panel can be re-run later as a two-argument
 * compose function. When invoked, it passes the stored values to AnimatedPanelKt.AnimatedPanel
 * along with the composer it receives.
 */
package app.ui.anim;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;
import androidx.compose.runtime.y1_2;
import app.animation.TransitionHolder;
import app.content.ContentBlock;
import app.core.functions.ComposeFunction2;
import app.core.lang.UnitObject;
import app.foundation.LayoutSpec;
import app.graphics.ShapeSpec;

public final class AnimatedContentLambda implements ComposeFunction2 {
   public final float startValue;
   public final float endValue;
   public final ContentBlock content;
   public final androidx.compose.ui.e_2 modifier;
   public final TransitionHolder transition;
   public final y1_2 state;
   public final LayoutSpec layout;
   public final ShapeSpec shape;
   public final long color;

   /**
    * The flags argument is not stored, so it has no effect on later calls.
    */
   public AnimatedContentLambda(androidx.compose.ui.e_2 modifier, TransitionHolder transition, y1_2 state, LayoutSpec layout, ShapeSpec shape, long color, float startValue, float endValue, ContentBlock content, int flags) {
      this.modifier = modifier;
      this.transition = transition;
      this.state = state;
      this.layout = layout;
      this.shape = shape;
      this.color = color;
      this.startValue = startValue;
      this.endValue = endValue;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      k_2 composer = (k_2)composerArg;
      ((Number)changedArg).intValue();
      // Arguments go out in constructor order, not field order. The last one is always
      // v2_2.a(385), whatever value the caller passed.
      AnimatedPanelKt.AnimatedPanel(this.modifier, this.transition, this.state, this.layout, this.shape, this.color, this.startValue, this.endValue, this.content, composer, v2_2.a(385));
      return UnitObject.INSTANCE;
   }
}
