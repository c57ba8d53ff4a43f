/*
 * Handles a pick from the autocomplete list, and a null id does nothing. In the customer module it
 * hides the keyboard through the nearest BaseActivity, hands the id to the previous back-stack
 * entry and pops. In any other module it reloads the unfiltered list and marks the item as picked
 * with quantity "1". Both non-null paths then drop "entity_id" from the saved state.
 */
package app.autocomplete

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import app.ui.base.BaseActivity

internal class AutoCompleteSelectionHandler(
    private val viewModel: AutoCompleteViewModel,
    private val context: Context,
    private val navController: NavController,
    private val savedState: SavedStateHandle,
) : (String?) -> Unit {

    override fun invoke(selectedId: String?) {
        if (selectedId == null) {
            return
        }
        if (viewModel.module == "customer_auto_complete") {
            var current = context
            var activity: BaseActivity? = null
            // Unwraps nested ContextWrappers until a BaseActivity turns up; if none does, the
            // keyboard is left as it is.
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
            // "contact_id" is the key and the id the value, written before popping so the previous
            // entry is still reachable.
            navController.previousBackStackEntry?.savedStateHandle?.set("contact_id", selectedId)
            navController.popBackStack()
        } else {
            viewModel.getAutoCompleteData()
            viewModel.setItemQuantity(selectedId, "1")
        }
        savedState.remove<Any>("entity_id")
    }
}
