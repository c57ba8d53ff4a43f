/*
 * Mode 0 pops the back stack and returns Unit; with a null controller it does nothing. Any other
 * mode returns a Boolean.
 */
package app.invoice.create

import androidx.navigation.NavController
import app.navigation.Screen
import app.routes.AppRoute

class NavigationBackAction(private val navController: NavController?, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> { navController?.popBackStack(); Unit }
            else -> {
                // True while either sheet destination is on the back stack
                val controller = navController as NavController
                controller.currentBackStack.value.any { entry -> entry.destination.route == AppRoute.BottomSheet.route || entry.destination.route == Screen.AppPromotionBottomSheet.route }
            }
        }
    }
}
