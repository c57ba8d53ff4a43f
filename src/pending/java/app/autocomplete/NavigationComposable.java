/*
 * Holds a navigation controller and a view model so a two-argument compose callback can draw
 * AutoCompleteUiKt.AutoCompleteScreen. invoke takes the Composer from its first argument and
 * passes a fixed computed int instead of the incoming second argument. It returns the shared unit
 * object.
 */
package app.autocomplete;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v2_2;

import androidx.navigation.e_2;

import app.core.lang.UnitObject;

import functions.ComposeFunction2;

public final class NavigationComposable implements ComposeFunction2 {
   public final e_2 navController;
   public final AutoCompleteViewModel onNavigate;

   public NavigationComposable(e_2 navController, AutoCompleteViewModel onNavigate, int changed) {
      this.navController = navController;
      this.onNavigate = onNavigate;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      AutoCompleteUiKt.AutoCompleteScreen(this.navController, this.onNavigate, $composer, v2_2.a(73));
      return UnitObject.INSTANCE;
   }
}
