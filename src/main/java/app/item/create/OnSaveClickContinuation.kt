/*
 * Runs when save is tapped, and first checks the item details held in uiState. The checks run in
 * order and stop at the first failure. A failure writes one error into uiState, usually a field
 * error with a focus request, and the save is dropped. For a tax-registered user in India, it then
 * rewrites the tax fields from the GST ids found in uiStateFlow. The details are then passed to
 * sendApiRequest through SendItemRequestContinuation.
 */
package app.item.create

import androidx.compose.runtime.mutableStateOf
import app.session.Country
import com.zoho.invoicegenerator.R
import invoice.tax.Tax
import kotlinx.coroutines.flow.update

class OnSaveClickContinuation(private val viewModel: TaxSettingsViewModel) {
    suspend operator fun invoke() {
        val preferenceRepo = viewModel.preferenceRepo
        val stateFlow = viewModel.uiState
        val statef = viewModel.uiStateFlow
        val valid = run {
            val state = stateFlow.value
            // Null details count as valid, so the save goes ahead and the request is built from
            // null details.
            val details = state.details ?: return@run true
            when {
                // Only the first matching branch runs, so a blank name is reported and a blank
                // rate is not checked on the same tap.
                details.itemName.isNullOrBlank() -> {
                    stateFlow.update { it.copy(fieldError = it.fieldError.copy(nameError = R.string.item_name_empty, requestFocus = mutableStateOf(true))) }
                    false
                }
                details.rate.isNullOrBlank() -> {
                    stateFlow.update { it.copy(fieldError = it.fieldError.copy(rateError = R.string.item_rate_empty_error, requestFocus = mutableStateOf(true))) }
                    false
                }
                // Name and rate are checked for every user, but the region checks below apply only
                // when the user is tax registered.
                !preferenceRepo.isTaxRegistered -> true
                // For India, an HSN/SAC longer than 8 characters fails, so 9 characters fail and 8
                // pass. Then exactly one of iGst and gst being set fails, while both or neither
                // pass.
                preferenceRepo.getTaxRegion() == Country.india -> {
                    when {
                        (details.hsn?.length ?: 0) > 8 -> {
                            stateFlow.update { it.copy(fieldError = it.fieldError.copy(hsnOrSacError = R.string.hsn_sac_value_limit_exceed_error, requestFocus = mutableStateOf(true))) }
                            false
                        }
                        (details.iGst != null && details.gst == null) || (details.iGst == null && details.gst != null) -> {
                            // This error is reported as a user message instead of a field error,
                            // so no field is asked to take focus.
                            stateFlow.update { it.copy(userMessage = R.string.gst_selection_error) }
                            false
                        }
                        else -> true
                    }
                }
                // getTaxRegion is called again for each comparison in this condition.
                preferenceRepo.getTaxRegion() == Country.uae ||
                        preferenceRepo.getTaxRegion() == Country.uk ||
                        preferenceRepo.getTaxRegion() == Country.canada -> {
                    when {
                        // A taxable item needs no exemption code, and a non-taxable one must have
                        // a non-blank code.
                        details.isTaxable -> true
                        details.taxExemptionCode.isNullOrBlank() -> {
                            stateFlow.update { it.copy(fieldError = it.fieldError.copy(taxExemptionError = R.string.empty_exemption_error, requestFocus = mutableStateOf(true))) }
                            false
                        }
                        else -> true
                    }
                }
                else -> true
            }
        }

        // The error is already in the state, so returning here leaves the form open showing it.
        if (!valid) return

        // For India, taxable is derived from the GST ids read from uiStateFlow. With both ids set,
        // the preferences are IGST as "inter" then GST as "intra". With neither set, the list is
        // empty and isCustomerSelected is true.
        if (preferenceRepo.isTaxRegistered && preferenceRepo.getTaxRegion() == Country.india) {
            stateFlow.update { currentState ->
                currentState.copy(
                    details = currentState.details?.let { details ->
                        val fullStateDetails = statef.value.details
                        // Only the uiStateFlow details decide this, not the uiState details that
                        // were validated above.
                        val isInterIntraTax = fullStateDetails?.iGst != null && fullStateDetails.gst != null
                        details.copy(
                            isTaxable = isInterIntraTax,
                            isCustomerTaxable = false,
                            itemTaxPreferences = ArrayList<Tax>().apply {
                                if (isInterIntraTax) {
                                    add(Tax().apply {
                                        taxSpecification = "inter"
                                        taxId = fullStateDetails?.iGst ?: ""
                                    })
                                    add(Tax().apply {
                                        taxSpecification = "intra"
                                        taxId = fullStateDetails?.gst ?: ""
                                    })
                                }
                            },
                            isCustomerSelected =  !isInterIntraTax
                        )
                    }
                )
            }
        }

        // The details are read after the India rewrite, so the rewritten tax preferences are the
        // ones sent.
        viewModel.sendApiRequest(2, true, SendItemRequestContinuation(viewModel, stateFlow.value.details)::invoke)
    }
}
