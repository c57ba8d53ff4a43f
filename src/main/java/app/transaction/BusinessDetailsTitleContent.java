/*
 * Singleton composable body that shows the business-details title in a ScreenComponents.Banner.
 * The title text is looked up from string resources each time the body actually composes.
 */
package app.transaction;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.invoice.ui2.ScreenComponents;
import com.zoho.invoicegenerator.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BusinessDetailsTitleContent implements Function2 {
   public static final BusinessDetailsTitleContent INSTANCE;

   static {
      BusinessDetailsTitleContent instance = new BusinessDetailsTitleContent();
      INSTANCE = instance;
   }

   public BusinessDetailsTitleContent() {
   }

   public final Object invoke(Object composerObj, Object changed) {
      Composer composer = (Composer)composerObj;
      int changedFlags = ((Number)changed).intValue();
      // Skips only when the changed mask reports no change and the composer allows skipping:
      // changed 2 gives 2 & 11 = 2, so the group is skipped; changed 3 gives 3, so the banner is
      // composed again.
      if ((changedFlags & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         String title = StringResources_androidKt.stringResource(R.string.business_details_title, composer, 0);
         // Only the title is supplied; the other slots get false, 0 or null.
         ScreenComponents.Banner(title, false, false, 0, (TopAppBarScrollBehavior)null, (Function3)null, (Function0)null, composer, 48, 124);
      }

      return Unit.INSTANCE;
   }
}
