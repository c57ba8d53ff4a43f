/*
 * Click handler for adding or changing a line item. It records an item analytics event, hides the
 * soft keyboard of the hosting activity and opens the item autocomplete screen.
 */
package app.invoice.create

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import app.navigation.Screen
import app.settings.ui.AppticsHelper.logAnalyticsEvent
import app.ui.base.BaseActivity

class ItemAutoCompleteNavigator(private val context: Context, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        logAnalyticsEvent("change_or_select_item", "invoice_creation_i_lite", null)
        // unwrap the context until the hosting activity is found
        var currentContext: Context? = context
        // Unwraps nested ContextWrappers; if the chain ends without a BaseActivity, the keyboard
        // step below does nothing.
        while (currentContext is ContextWrapper && currentContext !is BaseActivity) {
            currentContext = currentContext.baseContext
        }
        (currentContext as? BaseActivity)?.let {
            val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // A new View stands in when no view currently holds focus.
            val focusedView = it.currentFocus ?: View(it)
            inputMethodManager.hideSoftInputFromWindow(
                focusedView.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN
            )
        }
        // The item variant of the autocomplete route; navigation is not conditional on finding the
        // activity.
        navController.navigate(Screen.AutoCompleteSelectionScreen.instance.route + "/item_auto_complete")
    }
}
