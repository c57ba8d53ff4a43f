/*
 * Hides the prompt, then writes the same two flags as NewUiPromptDialogAction:
 * should_show_new_ui_prompt becomes false and should_ask_new_ui_review becomes true, in the
 * private shared_preferences file.
 */
package app.invoice.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import app.prefs.putValue

class NewUiReviewPromptAction(
    private val context: Context,
    private val promptVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        promptVisible.value = false
        context.getSharedPreferences("shared_preferences", 0).edit {
            putValue("should_show_new_ui_prompt", false)
            putValue("should_ask_new_ui_review", true)
        }
    }
}
