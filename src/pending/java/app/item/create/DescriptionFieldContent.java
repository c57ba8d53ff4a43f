/*
 * Compose content lambda that renders ItemFormScreenKt.DescriptionField with the stored
 * description and event dispatcher. It passes along the composer it receives and the value of
 * v2_2.a(1), then returns the unit object.
 */
package app.item.create;

import androidx.compose.runtime.v2_2;
import app.core.lang.UnitObject;
import functions.ComposeFunction2;

public final class DescriptionFieldContent implements ComposeFunction2 {
   public DescriptionFieldContent(String description, StringEventDispatcher eventDispatcher, int changed) {
      this.description = description;
      this.eventDispatcher = eventDispatcher;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The first argument must be the composer instance; any other type fails this cast with
      // ClassCastException.
      androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
      ItemFormScreenKt.DescriptionField(this.description, this.eventDispatcher, composer, v2_2.a(1));
      return UnitObject.INSTANCE;
   }

   public final StringEventDispatcher eventDispatcher;
   public final String description;
}
