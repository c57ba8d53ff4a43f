/*
 * Renders a lazy column whose rows come from an ItemListContent built from the captured title,
 * item, click handler and navigation controller. invoke either recomposes or skips, depending on
 * the change bits. The column gets a PaddingValues whose only non-zero argument comes from the
 * current bottom inset. invoke returns the shared unit object in both cases.
 */
package app.autocomplete;

import android.view.View;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.core.lang.UnitObject;

import functions.ComposeFunction2;

import insets.InsetsProvider;
import insets.PaddingValues;
import insets.ViewCompat;

import items.ItemModel;

import java.util.WeakHashMap;

import lazylist.Colors;
import androidx.compose.foundation.lazy.LazyDslKt;

public final class HeaderComposable implements ComposeFunction2 {
   public final String title;
   public final ItemModel item;
   public final Colors colors;
   public final AutoCompleteViewModel onClick;
   public final androidx.navigation.e_2 navController;

   public HeaderComposable(Colors colors, String title, ItemModel item, AutoCompleteViewModel onClick, androidx.navigation.e_2 navController) {
      this.colors = colors;
      this.title = title;
      this.item = item;
      this.onClick = onClick;
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      Number it = (Number)changedArg;
      // Skip when nothing changed and the composer allows skipping.
      if ((it.intValue() & 11) != 2 || !$composer.getSkipping()) {
         Modifier modifier = androidx.compose.foundation.layout.f_2.c(Modifier.Companion, 1.0F);
         WeakHashMap<View, ViewCompat> holders = ViewCompat.holders;
         // Only the fourth argument is non-zero; it is the bottom of the insets read through the
         // composer.
         PaddingValues padding = androidx.compose.foundation.layout.e_2.a(0.0F, 0.0F, 0.0F, InsetsProvider.current(ViewCompat.Companion.currentInsets($composer).bottom, $composer).getBottom(), 7);
         LazyDslKt.LazyColumn(modifier, this.colors, padding, false, null, null, null, false, null, new ItemListContent(this.title, this.item, this.onClick, this.navController), $composer, 6, 504);
      } else {
         $composer.skipToGroupEnd();
      }

      return UnitObject.INSTANCE;
   }
}
