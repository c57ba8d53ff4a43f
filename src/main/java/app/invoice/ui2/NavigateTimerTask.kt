/*
 * Lets a java.util.Timer schedule a delayed navigation: run() only hands the call to the given
 * coroutine scope, so the navigation follows that scope's dispatcher and lifetime.
 */
package app.invoice.ui2

import androidx.navigation.NavController
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Missing from the first commit: a timer task that opens navTo when it fires; the navigation runs
 * in coroutineScope (a screen's scope, on the main thread), not on the timer's thread.
 */
class NavigateTimerTask(
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val navTo: String
) : TimerTask() {
    override fun run() {
        // If the scope is already cancelled when the timer fires, the launched body never runs and
        // no navigation happens.
        coroutineScope.launch { navController.navigate(navTo) }
    }
}
