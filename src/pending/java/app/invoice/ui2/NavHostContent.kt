/*
 * Keeps a KeyboardHider together with the arguments of its clearFocusAndHideKeyboard call, so that
 * k can repeat the call on that same instance.
 */
package app.invoice.ui2

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2
import androidx.lifecycle.f1_2
import androidx.navigation.e_2
import app.core.lang.c0_2
import ph.a_2
import ph.p_2

/**
 * Restart block that calls [KeyboardHider.clearFocusAndHideKeyboard] again with the captured arguments.
 */
class NavHostContent(
    val navController: KeyboardHider,
    val route: String?,
    val itemId: Int?,
    val viewModelStoreOwner: f1_2,
    val navigationState: e_2?,
    val onBack: a_2<c0_2>?,
    val changed: Int,
    val default: Int
) : p_2<k_2, Int, c0_2> {
    override fun k(p1: k_2, p2: Int): c0_2 {
        // The call goes to the captured navController and p2 is not read. changed or 1 sets bit 0,
        // so 8 becomes 9, and default passes through unchanged.
        navController.clearFocusAndHideKeyboard(
            route,
            itemId,
            viewModelStoreOwner,
            navigationState,
            onBack,
            p1,
            v2_2.a(changed or 1),
            default
        )
        return c0_2.a
    }
}
