/*
 * Settings tap handler: when not read-only, it navigates to the settings route with no NavOptions
 * and logs a settings_click event. In read-only mode the tap does nothing.
 */
package app.transaction;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import app.settings.ui.AppticsHelper;
import invoices.ui.Routes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnSettingsClickAction implements Function0 {
   public final NavController navController;
   public final boolean isReadOnly;

   public OnSettingsClickAction(NavController navController, boolean isReadOnly) {
      this.navController = navController;
      this.isReadOnly = isReadOnly;
   }

   public final Object invoke() {
      String route = Routes.Settings.Route.ROUTE;
      boolean readOnly = this.isReadOnly;
      if (!readOnly) {
         this.navController.navigate(route, (NavOptions)null);
      }

      // The event is logged after navigation and under the same check, so a read-only tap leaves
      // no event, and an exception from navigate skips logging.
      if (!readOnly) {
         AppticsHelper.logAnalyticsEvent("settings_click", "transaction_creation", (String)null);
      }

      return Unit.INSTANCE;
   }
}
