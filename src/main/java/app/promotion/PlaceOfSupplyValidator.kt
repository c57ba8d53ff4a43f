/*
 * Runs when a place of supply is picked for the client and decides between warning and clearing.
 * When the transaction already has items and the customer's stored code disagrees with the pick,
 * it fills the shared alertMessage and showAlertDialog states and sends PlaceOfSupplyChanged
 * carrying the customer's current code. In every other case it sends ClearAddress instead.
 */
package app.promotion

import android.content.Context
import androidx.compose.runtime.MutableState
import app.company.details.CompanyDetailsScreenData
import app.invoice.events.CompanyProfileEvent
import app.prefs.getInvoiceEdition
import app.settings.ui.NumberFormatUtil
import com.zoho.invoicegenerator.R
import ui.transaction.TransactionViewModel

class PlaceOfSupplyValidator(
    val viewModel: TransactionViewModel,
    val mContext: Context,
    val clientState: CompanyDetailsScreenData,
    val showAlertDialog: MutableState<Boolean>,
    val alertMessage: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val selectedPlaceOfSupply = clientState.placeOfSupply
        // Every condition must hold: the stored edition equals 1, the selection is non-blank and
        // not the choose-state text, items are present, and the customer code is null, blank or
        // differs ignoring case. Example: customer code null, one item and a real state selected
        // take the alert branch, while an empty item list or a case-insensitive match always ends
        // in ClearAddress.
        if (getInvoiceEdition(mContext) == 0x00000001 && NumberFormatUtil.isNotBlankString(selectedPlaceOfSupply) && selectedPlaceOfSupply != mContext.getString(R.string.choose_state) && viewModel.getTransactionDetails().items.isEmpty().not() && (viewModel.getTransactionDetails().customer.placeOfSupplyCode == null || viewModel.getTransactionDetails().customer.placeOfSupplyCode?.isBlank() == true || (NumberFormatUtil.isNotBlankString(viewModel.getTransactionDetails().customer.placeOfSupplyCode) && viewModel.getTransactionDetails().customer.placeOfSupplyCode?.equals(selectedPlaceOfSupply, true)?.not() == true))) run {
            // Line items already exist, so show the place-of-supply warning
            alertMessage.value = mContext.getString(R.string.place_of_supply_change_error_message)
            showAlertDialog.value = true
            // The event carries the customer's stored code, which can be null here, not the newly
            // selected value.
            viewModel.onPlaceOfSupplyEvent(CompanyProfileEvent.PlaceOfSupplyChanged(viewModel.getTransactionDetails().customer.placeOfSupplyCode))
        } else run { viewModel.onPlaceOfSupplyEvent(CompanyProfileEvent.ClearAddress) }
    }
}
