/*
 * Closes the autocomplete screen without a pick. It hides the soft keyboard through the first
 * BaseActivity found by unwrapping the context, then pops the back stack, leaving no result on the
 * previous entry. Afterwards it logs a close_without_selection event, tagged customer autocomplete
 * only when the module is "customer_auto_complete". Any other module, the empty default included,
 * is logged as item autocomplete.
 */
package app.autocomplete

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import app.settings.ui.AppticsHelper
import app.ui.base.BaseActivity

internal class CloseWithoutSelectionAltAction(
    private val context: Context,
    private val navController: NavController,
    private val viewModel: AutoCompleteViewModel,
) : () -> Unit {

    override fun invoke() {
        var current = context
        var activity: BaseActivity? = null
        // Stops at the first BaseActivity; a context chain without one skips hiding the keyboard.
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
        navController.popBackStack()
        if (viewModel.module == "customer_auto_complete") {
            AppticsHelper.logAnalyticsEvent(
                "close_without_selection",
                "customer_autocomplete",
                null,
            )
        } else {
            AppticsHelper.logAnalyticsEvent(
                "close_without_selection",
                "item_autocomplete",
                null,
            )
        }
    }
}
