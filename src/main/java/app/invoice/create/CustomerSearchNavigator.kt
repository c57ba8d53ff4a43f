/*
 * Click handler for changing or selecting a customer. It logs an analytics event, hides the soft
 * keyboard in the hosting activity, then opens the customer autocomplete screen.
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

class CustomerSearchNavigator(private val context: Context, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        logAnalyticsEvent("change_or_select_customer", "invoice_creation_i_lite", null)
        // unwrap the context until the hosting activity is found
        var currentContext: Context? = context
        // Stops at the first BaseActivity, or at any context that is not a ContextWrapper; in that
        // second case the cast below yields null and hiding the keyboard is skipped.
        while (currentContext is ContextWrapper && currentContext !is BaseActivity) {
            currentContext = currentContext.baseContext
        }
        (currentContext as? BaseActivity)?.let {
            val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, a new View built on the activity supplies the window token.
            val focusedView = it.currentFocus ?: View(it)
            inputMethodManager.hideSoftInputFromWindow(
                focusedView.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN
            )
        }
        // Navigation happens even if no activity was found; the route is the autocomplete screen's
        // route plus a customer suffix.
        navController.navigate(Screen.AutoCompleteSelectionScreen.instance.route + "/customer_auto_complete")
    }
}
