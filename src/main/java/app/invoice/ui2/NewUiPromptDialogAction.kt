/*
 * Hides the prompt, then writes two flags to the shared_preferences file:
 * should_show_new_ui_prompt becomes false and should_ask_new_ui_review becomes true.
 */
package app.invoice.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import app.prefs.putValue

class NewUiPromptDialogAction(
    private val context: Context,
    private val promptVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        promptVisible.value = false
        // Mode 0 is the value of Context.MODE_PRIVATE.
        context.getSharedPreferences("shared_preferences", 0).edit {
            putValue("should_show_new_ui_prompt", false)
            putValue("should_ask_new_ui_review", true)
        }
    }
}
