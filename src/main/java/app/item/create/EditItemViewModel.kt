/*
 * Holds the edit-item sheet's state in two flows: uiState for the item's details and field errors,
 * seeded from the saved-state "details" entry, and _taxStateFlow for the tax form. The field
 * callbacks wrap each edit as an ItemChange and pass it to dispatchAction, which copies the new
 * value into details and clears that field's error. Tax form edits go through applyValidation in
 * the same way. Repository results come back through the BaseViewModel overrides: showError sends
 * an error to one of the two flows by uiReference, and handleSuccess marks a tax as saved and
 * writes its id into the item.
 */
package app.item.create

import androidx.lifecycle.SavedStateHandle
import app.gst.GstUtils
import app.invoice.create.taxId
import app.model.item.ItemDetails
import app.preferences.PreferenceRepository
import app.result.Result
import app.settings.ui.DateUtils
import core.viewmodel.BaseViewModel
import invoice.tax.Tax
import item.change.ItemChange
import item.change.TaxChange
import item.data.ItemRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EditItemViewModel(
    interactor: ItemRepositoryImpl,
    val preferenceRepo: PreferenceRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Kept as a public property so that helpers such as InitDataSuspend can call the repository
     * through the view model.
     */
    val interactor: ItemRepositoryImpl = interactor

    private val _taxStateFlow = MutableStateFlow(TaxDetailsState())
    val taxStateFlow: StateFlow<TaxDetailsState> = _taxStateFlow.asStateFlow()

    /**
     * Starts from the "details" entry of the saved state; without one, details is null and every
     * dispatchAction edit leaves it null.
     */
    val uiState = MutableStateFlow(
        AddEditItemUiState(details = savedStateHandle.get<ItemDetails?>("details"))
    )
    val uiStateFlow = uiState.asStateFlow()

    /**
     * SuggestionSelected reads this list, where picked position n maps to items[n - 1]; while it
     * is null, a pick sends a null tax id.
     */
    var items: ArrayList<Tax>? = null
    var filteredItems: ArrayList<Tax>? = null

    /**
     * Tax applies to the line on its transaction date (see GstUtils); a missing date checks the registration alone.
     */
    fun isGstEnabled(): Boolean {
        // The stored transaction date is read in the date format from preferenceRepo and converted
        // to ISO before the check.
        return GstUtils.isGstEnabled(preferenceRepo,
            DateUtils.convertToIsoDate(uiState.value.details?.transactionDate ?: "", preferenceRepo.dateFormat)
        )
    }

    /**
     * Each field edit stores the new value and clears only that field's error; other TaxChange
     * kinds return the same state, so the StateFlow emits nothing.
     */
    fun applyValidation(change: TaxChange) {
        _taxStateFlow.update { state ->
            when (change) {
                is TaxChange.TaxNameChange -> {
                    state.copy(
                        taxName = change.taxName,
                        fieldError = state.fieldError.copy(taxNameError = null)
                    )
                }

                is TaxChange.TaxPercentageChange -> {
                    state.copy(
                        taxPercentage = change.taxPercentage,
                        fieldError = state.fieldError.copy(taxPercentageError = null)
                    )
                }

                else -> {
                    state
                }
            }
        }
    }

    /**
     * Every branch copies through details?, so with null details the edit is dropped but the field
     * error is still cleared; for example, ItemNameChanged("A") on null details leaves details
     * null and nameError null.
     */
    fun dispatchAction(action: ItemChange) {
        uiState.update { state ->
            when (action) {
                is ItemChange.ItemNameChanged -> {
                    state.copy(
                        details = state.details?.copy(itemName = action.name),
                        fieldError = state.fieldError.copy(nameError = null)
                    )
                }

                is ItemChange.DescriptionChanged -> {
                    state.copy(
                        details = state.details?.copy(itemDescription = action.description)
                    )
                }

                is ItemChange.SalesRateChanged -> {
                    state.copy(
                        details = state.details?.copy(rate = action.salesRate),
                        fieldError = state.fieldError.copy(rateError = null)
                    )
                }

                is ItemChange.HSNChanged -> {
                    state.copy(
                        details = state.details?.copy(hsn = action.hsn),
                        fieldError = state.fieldError.copy(hsnOrSacError = null)
                    )
                }

                is ItemChange.QuantityChanged -> {
                    // A null quantity is stored as "0.0" rather than null.
                    state.copy(
                        details = state.details
                            ?.copy(itemQuantity = action.quantity ?: "0.0")
                    )
                }

                is ItemChange.IGSTChanged -> {
                    // IGST and GST picks both write the same taxID field, so the later pick wins.
                    state.copy(
                        details = state.details?.copy(taxID = (action.iGst))
                    )
                }

                is ItemChange.GSTChanged -> {
                    state.copy(
                        details = state.details?.copy(taxID = (action.gst))
                    )
                }

                is ItemChange.TaxableTypeChanged -> state
                is ItemChange.TaxChanged -> {
                    // Sets the tax id and the non-taxable flag together; updateTax passes a null
                    // id with true when no tax is picked.
                    state.copy(
                        details = state.details
                            ?.copy(
                                taxID = action.tax,
                                isNonTaxableLineItem = action.isNonTaxableItem
                            )
                    )
                }

                is ItemChange.TaxExemptionChanged -> {
                    state.copy(
                        details = state.details?.copy(taxExemptionCode = action.taxExemption),
                        fieldError = state.fieldError.copy(taxExemptionError = null)
                    )
                }
            }
        }
    }

    override fun setLoading(isLoading: Boolean, isSuccess: Boolean) {
    }

    /**
     * A uiReference of 1 means the tax form, whose loading stops and which receives the error; any
     * other value puts the error on the item state and leaves its loading flag as it is.
     */
    override fun showError(error: Result.Error, uiReference: Int) {
        if (uiReference == 1) {
            _taxStateFlow.update {
                it.copy(
                    apiState = it.apiState.copy(
                        isLoading = false,
                        errorState = error.error,
                    )
                )
            }
            uiState.update {
                it.copy()
            }
        } else {
            uiState.update {
                it.copy(
                    apiState = it.apiState.copy(
                        errorState = error.error,
                    )
                )
            }
        }
    }

    /**
     * Runs on a save result: the tax form is marked saved and stops loading, and the item takes
     * the returned tax's id.
     */
    override suspend fun handleSuccess(data: Result.Success<*>, optional: Int) {
        val response = data.data
        uiState.update {
            // This runs inside the uiState update, and the tax apiState is built from its own
            // apiState. A response that is not a Tax sets taxId to null in both flows.
            _taxStateFlow.update { state ->
                state.copy(
                    taxId = (response as? Tax)?.taxId,
                    apiState = state.apiState.copy(
                        isLoading = false,
                        isDetailsSavedOrDeleted = true
                    )
                )
            }
            // The item keeps its other details and takes the returned tax id; with null details
            // nothing changes here.
            it.copy(details = it.details?.copy(taxID = (response as? Tax)?.taxId))
        }
    }

    /**
     * This is the same flow object as taxStateFlow but typed as mutable, so updates made through
     * it reach the collectors of taxStateFlow.
     */
    val taxState: MutableStateFlow<TaxDetailsState>
        get() = _taxStateFlow

    // The sheet's fields, each handed on as its ItemChange
    fun itemNameChanged(name: String?) = dispatchAction(ItemChange.ItemNameChanged(name))

    fun itemDescriptionUpdated(description: String?) = dispatchAction(ItemChange.DescriptionChanged(description))

    fun hsnCodeChanged(hsn: String?) = dispatchAction(ItemChange.HSNChanged(hsn))

    fun quantityChanged(quantity: String?) = dispatchAction(ItemChange.QuantityChanged(quantity))

    fun itemRateUpdated(rate: String?) = dispatchAction(ItemChange.SalesRateChanged(rate))

    fun taxExemptionChanged(exemption: String?) = dispatchAction(ItemChange.TaxExemptionChanged(exemption))

    /**
     * A suggestion pick takes the same path as typing, so it also clears taxExemptionError.
     */
    fun taxExemptionSelectedFromSuggestion(exemption: String?) = taxExemptionChanged(exemption)

    /**
     * A picked tax sets the line's tax; none (null) marks the line non-taxable.
     */
    fun updateTax(tax: Tax?) = dispatchAction(ItemChange.TaxChanged(tax?.taxID, tax == null))

    /**
     * Option 0 is the no-tax entry; the others are taxes in list order.
     */
    fun onTaxSelected(taxes: List<Tax>, index: Int) = updateTax(if (index == 0) null else taxes.getOrNull(index - 1))

    /**
     * The stored taxes the line may take.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getTaxes(): List<Tax> = interactor.listTaxGroups() as List<Tax>
}
