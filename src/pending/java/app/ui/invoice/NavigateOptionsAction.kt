/*
 * Fills in the options object handed to it: if the controller's j().q is non-null, it calls a with
 * that value and a new PopUpToBuilder, then sets b and c to true.
 */
package app.ui.invoice

import androidx.navigation.e_2
import androidx.navigation.n_2
import app.core.compose.ComposeFunction1
import app.core.lang.UnitObject

internal class NavigateOptionsAction(
    private val navController: e_2
) : ComposeFunction1 {
    override fun invoke(p1: Any): Any {
        val navOptions = p1 as n_2
        navController.j().q?.let {
            navOptions.a(it, PopUpToBuilder())
        }
        navOptions.b = true
        navOptions.c = true
        return UnitObject
    }
}
