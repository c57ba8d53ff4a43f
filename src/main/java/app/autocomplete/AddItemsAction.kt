/*
 * Closes the item picker by hiding the soft keyboard on the hosting activity and passing the
 * selection back to the previous screen. It stores the view model's quantities and selected ids in
 * the previous back stack entry's saved state, then pops the current destination.
 */
package app.autocomplete

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import app.ui.base.BaseActivity
import java.util.ArrayList

class AddItemsAction(
    val context: Context,
    val navController: NavController,
    val viewModel: AutoCompleteViewModel
) : () -> Unit {
    override fun invoke() {
        // unwrap the context until the hosting activity is reached
        var currentContext: Context? = context
        // Peels off ContextWrapper layers until a BaseActivity is found. If the chain ends at a
        // context that is not a wrapper, the cast below yields null and the keyboard step is
        // skipped.
        while (currentContext is ContextWrapper && currentContext !is BaseActivity) {
            currentContext = currentContext.baseContext
        }
        val activity = currentContext as? BaseActivity
        if (activity != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
        }
        // The results are written before popBackStack so the previous entry already holds them
        // when it resumes. If there is no previous entry, nothing is stored, but the pop still
        // runs.
        navController.previousBackStackEntry?.savedStateHandle?.apply {
            this["item_ids"] = viewModel.quantities
            // Wraps selectedIds in a new ArrayList, so the saved state holds a list snapshot
            // rather than the view model's own collection.
            this["ordered_item_ids"] = ArrayList(viewModel.selectedIds)
        }
        navController.popBackStack()
    }
}
