/*
 * Holds an item list object and a view model so a two-argument compose callback can draw
 * AutoCompleteUiKt.ItemRow with them. invoke casts its first argument to the Composer, does not
 * read the second, and returns the shared unit object.
 */
package app.autocomplete;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v2_2;

import app.core.lang.UnitObject;

import app.model.item.ItemListObj;

import functions.ComposeFunction2;

public final class InvoiceSectionComposable implements ComposeFunction2 {
   public final ItemListObj section;
   public final AutoCompleteViewModel options;

   public InvoiceSectionComposable(ItemListObj section, AutoCompleteViewModel options, int changed) {
      this.section = section;
      this.options = options;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      AutoCompleteUiKt.ItemRow(this.section, this.options, $composer, v2_2.a(73));
      return UnitObject.INSTANCE;
   }
}
