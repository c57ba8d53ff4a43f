/*
 * Finishes onboarding as a no-argument callback: it saves the two onboarding flags, then replaces
 * the current back-stack entry with the Home route.
 */
package app.onboarding

import android.content.Context
import androidx.navigation.NavController
import app.navigation.SetupRoutes as Destinations
import app.prefs.putValue

class CompleteOnboardingAction(
    private val context: Context,
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        val editor = context.getSharedPreferences("shared_preferences", 0).edit()
        editor.putValue("is_on_boarding_screen_shown", true)
        editor.putValue("should_show_new_ui_prompt", false)
        editor.apply()

        // Popping the current entry before navigating keeps it off the stack beneath Home.
        navController.popBackStack()

        navController.navigate(Destinations.Home.route, null)
    }
}
