/*
 * Navigates the controller to the route on the main dispatcher and suspends until that call
 * returns.
 */
package app.invoice.ui2

import androidx.navigation.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OpenBottomSheetCoroutine(navController: e_2, route: String) {
    withContext(Dispatchers.Main) {
        navController.p(route, null)
    }
}
