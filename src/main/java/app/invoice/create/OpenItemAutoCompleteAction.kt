/*
 * Logs the item-selection analytics event and hides the soft keyboard when a BaseActivity lies
 * behind the context. It then navigates to the auto-complete selection route with the
 * item_auto_complete suffix.
 */
package app.invoice.create

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import app.navigation.Screen
import app.settings.ui.AppticsHelper
import app.ui.base.BaseActivity

class OpenItemAutoCompleteAction(
    private val context: Context,
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        AppticsHelper.logAnalyticsEvent(
            "change_or_select_item",
            "invoice_creation_i_lite",
            null
        )

        val localContext = context
        var baseActivity: BaseActivity? = null
        var current: Context? = localContext
        // Unwrap the context until the hosting activity is found
        while (current is ContextWrapper) {
            if (current is BaseActivity) {
                break
            }
            current = current.baseContext
        }
        // If the chain of wrappers ends without a BaseActivity, this is null and hiding the
        // keyboard is skipped, but navigation still happens.
        baseActivity = current as? BaseActivity

        if (baseActivity != null) {
            val imm = baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, a new View is created so the call still has a view to take a
            // window token from.
            val view = baseActivity.currentFocus ?: View(baseActivity)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        navController.navigate(
            Screen.AutoCompleteSelectionScreen.instance.route + "/item_auto_complete"
        )
    }
}
