/*
 * Hides the onboarding prompt by clearing its visibility state, then saves the same two flags the
 * completing action writes, without navigating.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import app.prefs.putValue

class DismissOnboardingAction(
    private val context: Context,
    private val visibilityState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        visibilityState.value = false
        // Mode 0 is MODE_PRIVATE, and apply() commits the edits in the background.
        val editor = context.getSharedPreferences("shared_preferences", 0).edit()
        editor.putValue("is_on_boarding_screen_shown", true)
        editor.putValue("should_show_new_ui_prompt", false)
        editor.apply()
    }
}
