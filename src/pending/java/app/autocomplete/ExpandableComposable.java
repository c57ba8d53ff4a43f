/*
 * Captures a view model, an expanded flag and a navigation controller so a two-argument compose
 * callback can render AnimatedSearchBar with them. invoke casts its first argument to the
 * Composer, does not read the second, and returns the shared unit object.
 */
package app.autocomplete;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v2_2;

import androidx.navigation.e_2;

import app.core.lang.UnitObject;

import functions.ComposeFunction2;

public final class ExpandableComposable implements ComposeFunction2 {
   public final AutoCompleteViewModel content;
   public final boolean expanded;
   public final e_2 navController;

   public ExpandableComposable(AutoCompleteViewModel content, boolean expanded, e_2 navController, int changed) {
      this.content = content;
      this.expanded = expanded;
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      AutoCompleteUiKt.AnimatedSearchBar(this.content, this.expanded, this.navController, $composer, v2_2.a(4167));
      return UnitObject.INSTANCE;
   }
}
