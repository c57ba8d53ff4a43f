/*
 * Decides whether edited business details may be applied. When edition 1 is active, a real state
 * is picked, items already exist and the stored seller state is empty or different, it shows an
 * error dialog and sends the old state back. Otherwise it logs any date format or separator that
 * differs from the stored preferences and sends ClearContact.
 */
package app.transaction

import android.content.Context
import androidx.compose.runtime.MutableState
import app.company.details.CompanyDetailsScreenData
import app.invoice.events.CompanyProfileEvent
import app.prefs.getDateFormat
import app.prefs.getDateFormatSeperator
import app.prefs.getInvoiceEdition
import app.settings.ui.AppticsHelper
import app.settings.ui.NumberFormatUtil
import com.zoho.invoicegenerator.R
import ui.transaction.TransactionViewModel

/**
 * SaveBusinessDetailsAction
 * Validates the state change and reports date format and date separator changes
 */
class SaveBusinessDetailsAction(
    private val viewModel: TransactionViewModel,
    private val context: Context,
    private val companyState: CompanyDetailsScreenData,
    private val showAlertDialog: MutableState<Boolean>,
    private val alertMessage: MutableState<String>
) : () -> Unit {
    
    override fun invoke() {
        val dateSeparator = companyState.selectedDateSeparator
        val dateFormat = companyState.selectedDateFormat
        val state = companyState.state
        // The seller state is read before any event is sent, so the revert below uses the value
        // that was in place before this edit.
        val companyStateBeforeChange = viewModel.transactionDetails.sellerDetails.state

        // The state test ignores case. For example, a stored "Kerala" and a new "kerala" take the
        // else branch, while a stored null and a new "Goa" show the alert once items exist.
        if (getInvoiceEdition(context) == 1
            && NumberFormatUtil.isNotBlankString(state)
            && state != context.getString(R.string.choose_state)
            && viewModel.transactionDetails.items.isNotEmpty()
            && (companyStateBeforeChange == null
                || companyStateBeforeChange.isBlank()
                || (NumberFormatUtil.isNotBlankString(companyStateBeforeChange)
                    && !companyStateBeforeChange.equals(state, ignoreCase = true)))
        ) {
            alertMessage.value = context.getString(R.string.state_change_error_message)
            showAlertDialog.value = true
            // The previous state, which may be null, is sent so the view model gets the prior
            // value back.
            viewModel.onCompanyEvent(CompanyProfileEvent.StateChanged(companyStateBeforeChange))
        } else {
            // If no format is selected (null), equals is false, so the event is logged with an
            // empty string.
            if (!getDateFormat(context).equals(dateFormat)) {
                AppticsHelper.logAnalyticsEvent(
                    "date_format_changed",
                    "business_details",
                    hashMapOf("Date format" to (dateFormat ?: ""))
                )
            }
            // The same rule applies here: a null separator is logged as an empty string.
            if (!getDateFormatSeperator(context).equals(dateSeparator)) {
                AppticsHelper.logAnalyticsEvent(
                    "date_separator_changed",
                    "business_details",
                    hashMapOf("Date separator" to (dateSeparator ?: ""))
                )
            }
            // ClearContact is sent only on the non-alert path, after the analytics checks.
            viewModel.onCompanyEvent(CompanyProfileEvent.ClearContact)
        }
    }
}
