/*
 * Runs one of two actions chosen by actionType: 0 calls navController.s(), and any other value
 * logs a "settings_click" analytics event, then calls p with the transaction module route.
 */
package app.invoice.create

import androidx.navigation.e_2
import app.settings.ui.AppticsHelper

class NavigationAction(
    private val navController: e_2,
    private val actionType: Int
) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            0 -> {
                navController.s()
            }
            else -> {
                AppticsHelper.logAnalyticsEvent("settings_click", "more_modules", null)
                navController.p(ModuleRoutes.Transaction.route, null)
            }
        }
    }
}
