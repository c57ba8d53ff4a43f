/*
 * Handles a tap on a bottom bar route: it sets showAnimation to true, logs an analytics event
 * chosen by the route, then builds options through NavigateOptionsAction and passes the route and
 * options to the controller's p.
 */
package app.ui.invoice

import androidx.compose.runtime.y1_2
import androidx.navigation.e_2
import app.core.compose.ComposeFunction0
import app.core.lang.UnitObject
import app.navigation.Screen
import app.navigation.navOptions
import app.settings.ui.AppticsHelper
import invoices.ui.InvoiceScreen

internal class ShowAnimationNavigateAction(
    private val showAnimation: y1_2<Boolean>,
    private val screenRoute: String,
    private val navController: e_2,
) : ComposeFunction0 {
    override fun invoke(): Any {
        showAnimation.setValue(true)
        // Analytics event name and source for the tapped bottom bar route
        val screenDetails = when (screenRoute) {
            // For example, the create invoice route gives event "new_invoice" with source
            // "bottom_bar_i_lite"; any unlisted route gives an empty name and source, which are
            // still passed to logAnalyticsEvent.
            Screen.CreateInvoiceScreen.instance.route -> "new_invoice" to "bottom_bar_i_lite"
            Screen.MoreModulesScreen.instance.route -> "more_module" to "bottom_bar_i_lite"
            InvoiceScreen.InvoicePayment.instance.route -> "new_invoice" to "bottom_bar"
            InvoiceScreen.MoreModules.instance.route -> "more_module" to "bottom_bar"
            else -> "" to ""
        }

        AppticsHelper.logAnalyticsEvent(screenDetails.first, screenDetails.second,null)

        val navOptions = navOptions(NavigateOptionsAction(navController))

        navController.p(screenRoute, navOptions)

        return UnitObject
    }
}
