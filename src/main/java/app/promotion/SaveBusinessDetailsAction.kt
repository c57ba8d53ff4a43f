/*
 * Handles saving business details: it either blocks a state change with an alert or logs
 * date-setting changes and sends ClearContact. invoke reads the view model, context, screen data
 * and dialog states given to the constructor. It checks the stored invoice edition and the item
 * list, then sends one CompanyProfileEvent to the view model and returns Unit.
 */
package app.promotion

import android.content.Context
import androidx.compose.runtime.MutableState
import app.company.details.CompanyDetailsScreenData
import app.prefs.getDateFormat
import app.prefs.getDateFormatSeperator
import app.prefs.getInvoiceEdition
import app.settings.ui.AppticsHelper
import app.settings.ui.NumberFormatUtil
import ui.transaction.TransactionViewModel
import com.zoho.invoicegenerator.R
import java.util.HashMap

class SaveBusinessDetailsAction(
    val viewModel: TransactionViewModel,
    val context: Context,
    val companyState: CompanyDetailsScreenData,
    val showAlertDialog: MutableState<Boolean>,
    val alertMessage: MutableState<String>
) : () -> Any {
    override fun invoke(): Any {
        val model = viewModel
        val ctx = context
        val company = companyState
        val dateSeparator = company.selectedDateSeparator
        val dateFormat = company.selectedDateFormat
        val selectedState = company.state
        val dialogVisible = showAlertDialog
        val message = alertMessage
        // The alert path needs all of these: edition 1, a chosen state other than the placeholder
        // string, a non-empty item list, and a saved state that is null, blank or differs ignoring
        // case. For example, saved "Goa" with selected "goa" takes the else branch.
        val savedState = model.transactionDetails.businessDetails.state
        // Changing the state while items are present is not saved; an alert is shown instead.
        if (getInvoiceEdition(ctx) == 1 && NumberFormatUtil.isNotBlankString(
                selectedState
            ) && selectedState != ctx.getString(R.string.choose_state) && !model.transactionDetails.items.isEmpty() && (savedState == null || savedState.isBlank() || (NumberFormatUtil.isNotBlankString(
                savedState
            ) && !savedState.equals(selectedState, ignoreCase = true)))
        ) {
            message.value = ctx.getString(R.string.state_change_error_message)
            dialogVisible.value = true
            // The event carries the saved state, which may be null, not the selected one.
            model.onCompanyEvent(app.invoice.events.CompanyProfileEvent.StateChanged(savedState))
        } else {
            // Each analytics event fires only when the screen's value differs from the stored
            // preference, and a null selection is sent as an empty string.
            if (getDateFormat(ctx) != dateFormat) {
                val map = HashMap<String, String>()
                map.put("Date format", dateFormat ?: "")
                AppticsHelper.trackEvent("date_format_changed", "business_details", map)
            }
            if (getDateFormatSeperator(ctx) != dateSeparator) {
                val separatorMap = HashMap<String, String>()
                separatorMap.put("Date separator", dateSeparator ?: "")
                AppticsHelper.trackEvent("date_separator_changed", "business_details", separatorMap)
            }
            model.onCompanyEvent(app.invoice.events.CompanyProfileEvent.ClearContact)
        }
        return Unit
    }
}
