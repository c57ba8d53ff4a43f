/*
 * Compose content lambda that renders ItemFormScreenKt.SaveButtonBar for the stored tax settings
 * view model. It passes the received composer and v2_2.a(9), then returns the unit object.
 */
package app.item.create;

import androidx.compose.runtime.v2_2;
import app.core.lang.UnitObject;
import functions.ComposeFunction2;

public final class SaveButtonBarContent implements ComposeFunction2 {
    public SaveButtonBarContent(TaxSettingsViewModel viewModel, int changed) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Any first argument other than the composer fails this cast with ClassCastException.
      androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
      ItemFormScreenKt.SaveButtonBar(this.viewModel, composer, v2_2.a(9));
      return UnitObject.INSTANCE;
   }

   public final TaxSettingsViewModel viewModel;
}
