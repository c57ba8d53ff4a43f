/*
 * Callback that pops the top destination off the navigation back stack.
 */
package app.settings

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
