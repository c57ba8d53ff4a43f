/*
 * Carries two unrelated actions, chosen by kind, with payload and callback cast differently for
 * each. Kind 0 treats them as a quantity string state and its listener and lowers the quantity by
 * one. Any other kind treats them as the item edit view model and a nullable NavController. It
 * logs an analytics event for each field that differs from the last saved tax item, then validates
 * the edited item. On success it stores the item as the saved one, sets update_item on the
 * previous back stack entry and pops back.
 */
package app.invoice.create

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.item.create.EditItemViewModel
import app.settings.ui.AppticsHelper
import app.settings.ui.NumberFormatUtil
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.flow.update
import java.math.BigDecimal

class ItemEditSaveAction(
    private val payload: Any?,
    private val kind: Int,
    private val callback: Any?
) : Function0<Unit> {
    override fun invoke() {
        // Kind 0 decrements the quantity, any other kind validates and saves the edited item
        if (kind == 0) {
            val stateI = payload as MutableState<String>
            val onValueChangedI = callback as OnQuantityChanged
            val quantityI = with(NumberFormatUtil) { stateI.value.toBigDecimalOrZero() }
            // Subtracts only when the quantity is at least one, so 3 becomes 2 while 0.5 and 0
            // stay as they are; a non-negative quantity never drops below zero.
            val updatedQuantityI = if (quantityI >= BigDecimal.ONE) quantityI.subtract(BigDecimal.ONE) else quantityI
            stateI.value = updatedQuantityI.toString()
            onValueChangedI.invoke(stateI.value)
            return
        }

        // For any kind other than 0, the payload must be an EditItemViewModel, or this cast
        // throws.
        val vm = payload as EditItemViewModel
        val preferenceRepoI = vm.preferenceRepo
        val navControllerI = callback as NavController?

        val data = vm.uiState
        // The baseline is the item stored at the end of the last successful save. Each differing
        // field logs its own event, so changing rate and HSN logs two. Logging runs before
        // validation, so events are sent even when the save then fails.
        val selectedTax = TaxCalculator.selectedTax
        val detail = data.value.details
        if (selectedTax?.rate != detail?.rate) {
            AppticsHelper.logAnalyticsEvent("rate_updated", "item_edit_i_lite", null)
        }
        if (selectedTax?.itemQuantity != detail?.itemQuantity) {
            AppticsHelper.logAnalyticsEvent("quantity_updated", "item_edit_i_lite", null)
        }
        if (selectedTax?.hsn != detail?.hsn) {
            AppticsHelper.logAnalyticsEvent("hsn_updated", "item_edit_i_lite", null)
        }
        if (selectedTax?.taxID != detail?.taxID) {
            AppticsHelper.logAnalyticsEvent("tax_updated", "item_edit_i_lite", null)
        }
        if (selectedTax?.itemDescription != detail?.itemDescription) {
            AppticsHelper.logAnalyticsEvent("item_description_updated", "item_edit_i_lite", null)
        }

        // The state is read again here, so validation sees the latest details rather than the
        // value used for logging.
        val mutableData = vm.uiState
        val currentItem = mutableData.value.details
        var valid = true
        // When details are null no check runs, valid stays true, and the null details are stored
        // as the selected tax below.
        if (currentItem != null) {
            // Only the first failing check applies: a blank name hides a blank rate, so the user
            // sees one error per attempt, and each error sets a fresh focus request.
            when {
                currentItem.itemName.isNullOrBlank() -> {
                    mutableData.update { editItemUiState ->
                        editItemUiState.copy(
                            fieldError = editItemUiState.fieldError.copy(
                                nameError = R.string.item_name_empty,
                                requestFocus = mutableStateOf(true)
                            )
                        )
                    }
                    valid = false
                }
                currentItem.rate.isNullOrBlank() -> {
                    mutableData.update { editItemUiState ->
                        editItemUiState.copy(
                            fieldError = editItemUiState.fieldError.copy(
                                rateError = R.string.item_rate_empty_error,
                                requestFocus = mutableStateOf(true)
                            )
                        )
                    }
                    valid = false
                }
                // A blank quantity requests focus but sets no error message id.
                currentItem.itemQuantity.isBlank() -> {
                    mutableData.update { editItemUiState ->
                        editItemUiState.copy(
                            fieldError = editItemUiState.fieldError.copy(
                                requestFocus = mutableStateOf(true)
                            )
                        )
                    }
                    valid = false
                }
                else -> {
                    // The tax-specific checks run only when GST is enabled and the earlier checks
                    // passed; tax regions other than the listed ordinals add no checks.
                    if (vm.isGstEnabled()) {
                        val hsnValue = currentItem.hsn
                        when (preferenceRepoI.getTaxRegion().ordinal) {
                            6 -> {
                                // The minimum HSN length is 4 for small taxpayers and 6 otherwise,
                                // and it applies only when HSN is mandated. A null HSN counts as
                                // length 0, so a non-small taxpayer entering "1234" gets the
                                // six-digit message.
                                if (currentItem.isHSNMandated && (hsnValue?.length ?: 0) < (if (preferenceRepoI.isSmallTaxpayer) 4 else 6)) {
                                    val errorMessage = if (preferenceRepoI.isSmallTaxpayer) R.string.hsn_sac_validation_message_four_digit else R.string.hsn_sac_validation_message_six_digit
                                    valid = false
                                    mutableData.update { editItemUiState ->
                                        editItemUiState.copy(
                                            fieldError = editItemUiState.fieldError.copy(
                                                hsnOrSacError = errorMessage,
                                                requestFocus = mutableStateOf(true)
                                            )
                                        )
                                    }
                                } else if ((hsnValue?.length ?: 0) > 8) {
                                    // Reached when the code is over 8 characters, e.g. 9, whether
                                    // or not HSN is mandated, once the minimum-length check has
                                    // passed or did not apply.
                                    valid = false
                                    mutableData.update { editItemUiState ->
                                        editItemUiState.copy(
                                            fieldError = editItemUiState.fieldError.copy(
                                                hsnOrSacError = R.string.hsn_sac_value_limit_exceed_error,
                                                requestFocus = mutableStateOf(true)
                                            )
                                        )
                                    }
                                } else {
                                    val igst = currentItem.iGst
                                    val gst = currentItem.gst
                                    // Passes when iGst and gst are both null or both set; if
                                    // exactly one is set, the error goes to the screen-level
                                    // errorMessage rather than to a field error.
                                    if ((igst == null || gst != null) && (igst != null || gst == null)) {
                                        valid = true
                                    } else {
                                        valid = false
                                        mutableData.update { editItemUiState ->
                                            editItemUiState.copy(errorMessage = R.string.gst_selection_error)
                                        }
                                    }
                                }
                            }
                            // For these region ordinals, a non-taxable line item must carry an
                            // exemption code; this error sets no focus request.
                            2, 5, 7 -> {
                                if (currentItem.isNonTaxableLineItem && currentItem.taxExemptionCode.isNullOrBlank()) {
                                    valid = false
                                    mutableData.update { editItemUiState ->
                                        editItemUiState.copy(
                                            fieldError = editItemUiState.fieldError.copy(
                                                taxExemptionError = R.string.empty_exemption_error
                                            )
                                        )
                                    }
                                }
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
        // The stored details become the baseline for the change events logged on the next save.
        if (valid) {
            TaxCalculator.selectedTax = data.value.details
            var item: NavBackStackEntry? = null
            // With a null NavController there is no entry to flag, and the pop below is skipped.
            item = if (navControllerI != null) navControllerI.previousBackStackEntry else null
            if (item != null) {
                val savedStateHandle: SavedStateHandle? = item.savedStateHandle
                if (savedStateHandle != null) {
                    // The flag is written before popBackStack, while this entry is still the
                    // previous one: the form's, under this sheet.
                    savedStateHandle.set("update_item", true)
                }
            }
            // Pops whenever validation passed, even if there was no previous entry to flag.
            navControllerI?.popBackStack()
        }
    }
}
