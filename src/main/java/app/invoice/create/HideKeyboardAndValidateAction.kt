/*
 * Save action for the tax form. It first hides the soft keyboard, then checks the tax name and
 * after it the percentage. Only the first missing field gets its error string in the view model's
 * tax state. When both are filled, it marks the API state as loading and sends request code 1 with
 * CheckAndSaveTaxDetailsCoroutine.
 */
package app.invoice.create

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.item.create.EditItemViewModel
import app.ui.base.BaseActivity
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.flow.update

class HideKeyboardAndValidateAction(
    private val context: Context,
    private val viewModel: EditItemViewModel,
) : () -> Any {
    override fun invoke(): Any {
        findActivity(context)?.let { act ->
            val imm = act.getSystemService("input_method") as InputMethodManager
            // Without a focused view, a new unattached View supplies the token that is passed.
            val view = act.currentFocus ?: View(act)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        // A null or blank name sets only the name error and stops. The percentage is not checked
        // until the name is filled.
        if (viewModel.taxStateFlow.value.taxName.isNullOrBlank()) {
            viewModel.taxState.update { it.copy(fieldError = it.fieldError.copy(taxNameError = R.string.tax_errormsg_name)) }
        } else if (viewModel.taxStateFlow.value.taxPercentage.isNullOrBlank()) {
            viewModel.taxState.update { it.copy(fieldError = it.fieldError.copy(taxPercentageError = R.string.tax_errormsg_percent)) }
        } else {
            // Loading is set before the request goes out.
            viewModel.taxState.update { it.copy(apiState = it.apiState.copy(isLoading = true)) }
            viewModel.sendApiRequest(
                code = 1,
                isRefresh = false,
                CheckAndSaveTaxDetailsCoroutine(viewModel),
            )
        }
        return Unit
    }

    // Unwraps context wrappers until the hosting activity is found
    private fun findActivity(start: Context): BaseActivity? {
        var ctx: Context = start
        // Walks the baseContext chain, so a wrapper around the activity still resolves to it. When
        // no BaseActivity is found it returns null, and the keyboard step is skipped.
        while (ctx is ContextWrapper) {
            if (ctx is BaseActivity) return ctx
            ctx = ctx.baseContext
        }
        return ctx as? BaseActivity
    }
}
