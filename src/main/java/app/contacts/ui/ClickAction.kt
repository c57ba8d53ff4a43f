package app.contacts.ui

import app.navigation.Screen
import app.settings2.SettingsScreens
import androidx.navigation.NavController

/**
 * Click handler shared by the contacts screen.
 * kind 0 -> invokes the onClick callback      (payload = callback)
 * else   -> clears the selected images, then goes back or opens the create invoice screen (payload = NavController)
 */
internal class ClickAction(private val kind: Int, private val payload: Any?) : () -> Unit {
    override fun invoke() {
        // Kind 0 needs a callback payload; any other kind needs a NavController, or the cast
        // throws.
        if (kind == 0) {
            (payload as () -> Unit).invoke()
        } else {
            val navController = payload as NavController
            SettingsScreens.selectedImageUris.clear()
            // With no earlier entry to return to, the create invoice screen opens instead.
            if (navController.previousBackStackEntry != null) {
                navController.popBackStack()
            } else {
                navController.navigate(Screen.CreateInvoiceScreen.instance.route)
            }
        }
    }
}
