/*
 * Pops the top destination off the navigation back stack each time it is invoked.
 */
package orgprofile

import androidx.navigation.NavController

private class NavigateBackAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
