/*
 * Handles a tap on an invoice line item: it hides the soft keyboard, then either opens the
 * edit-item bottom sheet or, while item selection is shown, marks the item at index as selected.
 * Before navigating, it publishes the item through TaxCalculator.selectedTax and stamps it with
 * customer, tax and date data from uiState, so the sheet gets an item that is already prepared.
 */
package app.invoice.create

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import app.invoice.event.InvoiceEvent
import app.invoice.ui2.NavigateTimerTask
import app.model.item.ItemDetails
import app.navigation.Screen
import app.settings.ui.AppticsHelper
import app.settings.ui.KeyboardUtils
import app.settings.ui.NumberFormatUtil
import app.ui.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import java.util.Timer

class EditItemAction(
    private val index: Int,
    private val context: Context,
    private val navController: NavController,
    private val uiState: AddEditInvoiceUiState,
    private val viewModel: InvoiceViewModel,
    private val item: ItemDetails?,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        val details = uiState.details

        // Unwraps ContextWrapper layers until a BaseActivity turns up; if none is found, host
        // stays null and no keyboard is hidden at this step.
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


        if (!uiState.shouldShowItemSelection) {
            AppticsHelper.logAnalyticsEvent(
                "edit_item", "invoice_creation_i_lite", null
            )
            TaxCalculator.selectedTax = item
            if (item != null) {
                // details must be non-null whenever item is; the !! throws otherwise.
                val customerDetails = details!!.customerDetails
                val taxType =
                    if (NumberFormatUtil.isNotBlankString(customerDetails?.contactId)) {
                        viewModel.resolveSupplyType(null)
                    } else null
                item.taxType = taxType
                item.itemPos = index
                item.isHSNMandated = viewModel.isIndiaTaxApplicable()
                item.isCustomerSelected =
                    NumberFormatUtil.isNotBlankString(customerDetails?.contactId)
                item.isCustomerTaxable = details.isTaxable
                // True only when a customer is chosen, that customer is taxable and the item has
                // no tax id; e.g. a taxable customer with taxID "" gives true.
                item.isNonTaxableLineItem =
                    item.isCustomerSelected && details.isTaxable && item.taxID.isNullOrBlank()
                item.transactionDate = details.transactionDate
            }
            val displayName = Screen.EditItemBottomSheet.instance.route
            val focusedView = host?.currentFocus
            // Hiding the soft input does not clear focus, so a focused view means the keyboard may
            // still be closing; navigation then waits 100 ms on a new Timer, and otherwise it
            // happens at once.
            if (focusedView != null) {
                KeyboardUtils.hideKeyboard(context)
                val timer = Timer()
                timer.schedule(
                    NavigateTimerTask(
                        coroutineScope = coroutineScope,
                        navController = navController,
                        navTo = displayName
                    ), 100L
                )
            } else {
                navController.navigate(displayName)
            }
        } else {
            // In selection mode the tap only selects the item; the item is left unchanged and no
            // navigation happens.
            viewModel.handleIntent(InvoiceEvent.SetItemSelected(index))
        }
    }
}
