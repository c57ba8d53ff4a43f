/*
 * Returns a chosen contact to the screen underneath. It hides the keyboard through the nearest
 * BaseActivity in the context chain, stores the captured item's id as "contact_id" on the previous
 * back-stack entry and pops. It needs no view model and clears no saved state. If there is no
 * previous entry, the id is not stored, but the pop still runs.
 */
package app.autocomplete

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import id.AutoCompleteObj
import app.ui.base.BaseActivity

internal class ContactSelectionAction(
    private val context: Context,
    private val navController: NavController,
    private val selectedItem: AutoCompleteObj,
) : () -> Unit {

    override fun invoke() {
        var current = context
        var activity: BaseActivity? = null
        while (current is ContextWrapper) {
            if (current is BaseActivity) {
                activity = current
                break
            }
            current = current.baseContext
        }
        activity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = it.currentFocus ?: View(it)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        // Written before popping so the previous entry still exists; "contact_id" is the key,
        // the id the value.
        navController.previousBackStackEntry?.savedStateHandle?.set("contact_id", selectedItem.id)
        navController.popBackStack()
    }
}
