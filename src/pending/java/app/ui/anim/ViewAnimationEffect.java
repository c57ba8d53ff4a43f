/*
 * Builds a disposable effect that ties a callback to a view.
 */
package app.ui.anim;

import android.view.View;
import app.core.functions.ComposeFunction0;
import app.core.functions.ComposeFunction1;

public final class ViewAnimationEffect implements ComposeFunction1 {
   public final View view;
   public final ComposeFunction0 callback;

   public ViewAnimationEffect(View view, ComposeFunction0 callback) {
      this.view = view;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object scope) {
      // The scope is cast but not otherwise used, so only its type matters.
      androidx.compose.runtime.v0_2 effectScope = (androidx.compose.runtime.v0_2)scope;
      ViewEffects.Listener listener = new ViewEffects.Listener(this.view, this.callback);
      // Each call creates a new Listener for the stored view and callback, and returns it wrapped
      // in a ViewEffects.Disposal.
      return new ViewEffects.Disposal(listener);
   }
}
