/*
 * Wraps back navigation as a no-argument callback that passes the captured context and navigation
 * controller to handleBack.
 */
package app.settings

import android.content.Context
import androidx.navigation.NavController

internal class NavigateWithContextAction(
    private val context: Context,
    private val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        handleBack(context, navController)
    }
}
