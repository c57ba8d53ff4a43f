/*
 * Re-runs LoadingOrContent with a captured loading flag and content block.
 */
package orgprofile;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;
import app.content.ContentBlock;
import app.core.functions.ComposeFunction2;
import app.core.lang.UnitObject;

public final class ParamContentLambda implements ComposeFunction2 {
   public final ContentBlock content;
   public final boolean isLoading;

   public ParamContentLambda(boolean isLoading, ContentBlock content, int flags) {
      this.isLoading = isLoading;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      k_2 composer = (k_2)composerArg;
      ((Number)changedArg).intValue();
      // Arguments go in constructor order. The caller's changed value is replaced by a fixed
      // v2_2.a(49).
      BusinessDetailsScreenKt.LoadingOrContent(this.isLoading, this.content, composer, v2_2.a(49));
      return UnitObject.INSTANCE;
   }
}
