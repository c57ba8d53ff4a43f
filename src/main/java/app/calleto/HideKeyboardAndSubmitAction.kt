/*
 * Handles the create-organisation tap: hides the soft keyboard, logs an analytics event, then asks
 * the view model to validate the form with true. The keyboard is hidden through the first
 * BaseActivity found by unwrapping the context, and the validation still runs when none is found.
 */
package app.calleto

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.settings.ui.AppticsHelper
import app.ui.base.BaseActivity

internal class HideKeyboardAndSubmitAction(
    private val context: Context,
    private val viewModel: CalleToViewModel,
) : () -> Unit {
    override fun invoke() {
        var context: Context = context
        var baseActivity: BaseActivity?
        // Unwraps the context until the hosting activity is found.
        while (true) {
            // A context that is not a wrapper ends the walk, and it counts only if it is itself a
            // BaseActivity; otherwise the keyboard step is skipped.
            if (context !is ContextWrapper) {
                baseActivity = context as? BaseActivity
                break
            }
            if (context is BaseActivity) {
                baseActivity = context
                break
            }
            // Steps one wrapper inward and checks again.
            context = context.baseContext
        }
        if (baseActivity != null) {
            val inputMethodManager = baseActivity.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                (baseActivity.currentFocus ?: View(baseActivity)).windowToken,
                0,
            )
        }
        AppticsHelper.logAnalyticsEvent(
            "create_organisation",
            "organization_creation",
            null,
        )
        viewModel.validateForm(true)
    }
}
