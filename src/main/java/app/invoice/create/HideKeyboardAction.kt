/*
 * Handles a long press on a line item: it logs an analytics event, hides the soft keyboard through
 * the nearest BaseActivity, and asks the view model to show item selection for position.
 */
package app.invoice.create

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.invoice.event.InvoiceEvent
import app.settings.ui.AppticsHelper
import app.ui.base.BaseActivity

class HideKeyboardAction(
    private val context: Context,
    private val viewModel: InvoiceViewModel,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        AppticsHelper.logAnalyticsEvent(
            "long_press_select", "invoice_creation_i_lite", null
        )
        // Walks ContextWrapper layers to the hosting BaseActivity; if there is none, the keyboard
        // step is skipped but the selection event is still sent.
        var host: BaseActivity? = null
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is BaseActivity) {
                host = ctx
                break
            }
            ctx = ctx.baseContext
        }
        host?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow((it.currentFocus ?: View(it)).windowToken, 0)
        }

        viewModel.handleIntent(InvoiceEvent.ShowOrHideItemSelection(true, position))
    }
}
