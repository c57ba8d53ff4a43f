/*
 * Customer selection click handler. It logs the same customer analytics event, closes the keyboard
 * of the activity behind the given context, and navigates to the customer autocomplete route.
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

class CustomerSelectNavigator(private val context: Context, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        logAnalyticsEvent("change_or_select_customer", "invoice_creation_i_lite", null)
        // unwrap the context until the hosting activity is found
        var currentContext: Context? = context
        // Each step moves one wrapper inward; the loop ends at a BaseActivity or at a context that
        // is not a wrapper, and only a BaseActivity gets its keyboard hidden.
        while (currentContext is ContextWrapper && currentContext !is BaseActivity) {
            currentContext = currentContext.baseContext
        }
        (currentContext as? BaseActivity)?.let {
            val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Falls back to a fresh View when the activity has no focused view.
            val focusedView = it.currentFocus ?: View(it)
            inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
        }
        // Runs whether or not the keyboard step ran, with "/customer_auto_complete" appended to
        // the shared autocomplete screen route.
        navController.navigate(Screen.AutoCompleteSelectionScreen.instance.route + "/customer_auto_complete")
    }
}
