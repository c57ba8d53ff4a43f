/*
 * Keeps the create or edit item form and a separate new-tax-rate form as StateFlows, updated by
 * user changes and request results. Without saved details it issues request 1. When that request
 * succeeds, it stores the returned details, or a fresh one named by the search text, and loads the
 * tax list. A collector watches the details' item id and, when it is empty, copies the default tax
 * in. Most writes are compare-and-set loops that rebuild from the latest value, so a concurrent
 * update is not lost. Requests 2 to 5 report a save, a delete, and a Tax for the IGST or GST
 * field.
 */
package app.item.create

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.item.ItemDetails
import app.preferences.PreferenceRepository
import app.result.Result
import app.settings.ui.NumberFormatUtil
import com.zoho.AppDelegate
import com.zoho.invoicegenerator.R
import core.viewmodel.BaseViewModel
import invoice.tax.Tax
import item.change.ItemChange
import item.data.ItemRepositoryImpl
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TaxSettingsViewModel(
    val repository: ItemRepositoryImpl,
    val preferenceRepo: PreferenceRepository,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel(){

    val itemId: String? = savedStateHandle["item_id"]
    /**
     * Used only as the name of a fresh item when request 1 returns no details.
     */
    private val searchText: String? = savedStateHandle["search_text"]
    /**
     * A null details value here is what makes init fetch them.
     */
    val uiState = MutableStateFlow(AddEditItemUiState(details = savedStateHandle["details"]))
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Separate state for the new-tax-rate form. validateTaxRate validates it, resetTaxRate clears
     * it, and the results of requests 4 and 5 update it.
     */
    private val taxRateState = MutableStateFlow(TaxDetails())
    val taxRateStateFlow = taxRateState.asStateFlow()
    /**
     * Both lists are null until the tax list loaded after request 1 arrives, and then refer to the
     * same list object.
     */
    var items: ArrayList<Tax>? = null
    var filteredItems: ArrayList<Tax>? = null

    init {
        // Only missing details trigger a fetch; details restored from saved state are used as they
        // are.
        when (uiState.value.details) {
            // request 1 loads the item details
            null -> sendApiRequest(1, true) { repository.fetchTaxComponents(itemId) }
        }

        viewModelScope.launch {
            // Emits the details' item id, or null while details are absent. distinctUntilChanged
            // passes an id on only when it differs from the previous one, so handleItemId runs
            // once per change and not on every edit.
            uiStateFlow.map { currentState ->
                currentState.takeIf { it.details != null }?.details?.itemId
            }.distinctUntilChanged().collectLatest {itemId ->
                launch {
                    handleItemId(itemId)
                }
            }
        }
    }

    private fun handleItemId(itemId: String?) {
        // Only an empty id, as for a new item, loads the default tax; null and any real id do
        // nothing.
        when (itemId) {
            "" -> getPreferenceItemTax()
        }
    }

    private fun getPreferenceItemTax() {
        viewModelScope.launch {
            // Picks the first tax marked as default; if there is none, the details are left
            // unchanged.
            val accountResult = (repository.listTaxGroups() as List<Tax>).firstOrNull { it.isDefaultTax } ?: return@launch
            handleAccountSelected(accountResult.taxID, accountResult.taxName)
        }
    }

    override fun setLoading(showLoading: Boolean, isLoading: Boolean) {
        // Nothing changes when showLoading is false, so a silent request never flips the loading
        // flag.
        if (showLoading) {
            do {
                val currentState = uiState.value
                val apiState = currentState.apiState.copy(isLoading = isLoading)
            } while (!uiState.compareAndSet(currentState, currentState.copy(apiState = apiState)))
        }
    }

    override suspend fun handleSuccess(result: Result.Success<*>, requestId: Int) {
        val data = result.data
        // The whole branch reruns if another write lands first, so each attempt builds newState
        // from the current value.
        do {
            val currentState = uiState.value

            var newState = currentState
            when (requestId) {
                // item details loaded
                1 -> {
                    // Expecting ItemDetails as data
                    var details = data as? ItemDetails
                    // Runs apart from this update, so items and filteredItems may still be null
                    // right after the details appear.
                    viewModelScope.launch {
                        val taxes = repository.listTaxGroups() as ArrayList<Tax>
                        items = taxes
                        filteredItems = taxes
                    }

                    // A payload that is missing or not ItemDetails becomes a new details object
                    // named by the search text.
                    if (details == null) {
                        details = ItemDetails(itemName = searchText)
                    }

                    newState = currentState.copy(details = details)
                }

                // item saved
                2 -> {
                    // Expecting Pair<String, String> as data
                    val itemId = (data as? Pair<String, String>)?.first
                    // Both values are null when the payload is not a Pair; the first is the saved
                    // id, the second the toast text.
                    val toastMsg = (data as? Pair<String, String>)?.second
                    newState = currentState.copy(
                        apiState = currentState.apiState.copy(
                            entityID = itemId,
                            isDetailsSavedOrDeleted = true,
                            toastMessage = toastMsg
                        )
                    )
                }

                // item deleted
                3 -> {
                    // A non-String payload leaves the toast message null but still marks the item
                    // as deleted.
                    val toastMsg = data as? String
                    newState = currentState.copy(
                        apiState = currentState.apiState.copy(
                            isDetailsSavedOrDeleted = true,
                            toastMessage = toastMsg
                        )
                    )
                }

                4, 5 -> {
                val account = data as? Tax
                    // Stops the tax form's loading and flags it as saved before the item details
                    // take the new tax id.
                    do {
                        val currentTaxRate = taxRateState.value
                    } while (!taxRateState.compareAndSet(currentTaxRate, currentTaxRate.copy(apiState = currentTaxRate.apiState.copy(
                        isLoading = false,isDetailsSavedOrDeleted = true))))
                    // For example, request 5 returning a Tax with id "t1" sets gst to "t1";
                    // request 4 would set iGst instead. With no details loaded the result stays
                    // null.
                    val details = when(requestId){
                        4-> currentState.details?.copy(
                            iGst = account?.taxID
                        )
                        else->currentState.details?.copy(
                            gst = account?.taxID
                        )
                    }

                    newState = currentState.copy(details = details)
                }
            }
        } while (!uiState.compareAndSet(currentState, newState))
    }

    /**
     * Writes the tax name and id into the details; with no details loaded, details stay null.
     */
    private fun handleAccountSelected(
        accountId: String?,
        accountName: String?
    ) {
        do {
            val currentState = uiState.value
            val itemDetails = currentState.details?.copy(
                taxName = accountName,
                taxID = accountId
            )
            val newState = currentState.copy(details = itemDetails)
        } while (!uiState.compareAndSet(currentState,newState))
    }

    /**
     * Plain assignment that replaces the whole tax form with defaults, errors included.
     */
    fun resetTaxRate() {
        taxRateState.value = TaxDetails()
    }

    /**
     * Each change sets one field of the details; name, rate, HSN and exemption changes also clear
     * that field's error. Errors are cleared even when details are null, and a null quantity is
     * stored as "0.0".
     */
    fun dispatchAction(change: ItemChange) {
        do {
            val currentState = uiState.value
            val newState = when (change) {
                is ItemChange.ItemNameChanged -> currentState.copy(
                    details = currentState.details?.copy(itemName = change.name),
                    fieldError = currentState.fieldError.copy(nameError = null)
                )
                is ItemChange.GSTChanged -> currentState.copy(
                    details = currentState.details?.copy(gst = change.gst)
                )
                is ItemChange.SalesRateChanged -> currentState.copy(
                    details = currentState.details?.copy(rate = change.salesRate),
                    fieldError = currentState.fieldError.copy(rateError = null)
                )
                is ItemChange.HSNChanged -> currentState.copy(
                    details = currentState.details?.copy(hsn = change.hsn),
                    fieldError = currentState.fieldError.copy(hsnOrSacError = null)
                )
                is ItemChange.IGSTChanged -> currentState.copy(
                    details = currentState.details?.copy(iGst = change.iGst)
                )
                is ItemChange.TaxChanged -> currentState.copy(
                    details = currentState.details?.copy(taxID = change.tax, isNonTaxableLineItem = change.isNonTaxableItem)
                )
                is ItemChange.DescriptionChanged -> currentState.copy(
                    details = currentState.details?.copy(itemDescription = change.description)
                )
                is ItemChange.QuantityChanged -> currentState.copy(
                    details = currentState.details?.copy(itemQuantity = change.quantity ?: "0.0")
                )
                is ItemChange.TaxableTypeChanged -> currentState.copy(
                    details = currentState.details?.copy(isTaxable = change.isTaxable)
                )
                is ItemChange.TaxExemptionChanged -> currentState.copy(
                    details = currentState.details?.copy(taxExemptionCode = change.taxExemption),
                    fieldError = currentState.fieldError.copy(taxExemptionError = null)
                )
            }
        } while (!uiState.compareAndSet(currentState, newState))
    }

    /**
     * Returns true without touching state when the check passes; otherwise it records the percent
     * error and returns false. The && order means BigDecimal is only built after the number check
     * passes. For example, "150" fails the upper bound and sets the error.
     */
    fun validateTaxRate(): Boolean {
        val taxRate = taxRateState.value
        val taxPercentage = taxRate.taxPercentage
        // percentage must be a number between -100 and 100
        if (NumberFormatUtil.isNonZeroNumber(taxPercentage, false) &&
            BigDecimal(taxPercentage) <= BigDecimal("100") &&
            BigDecimal(taxPercentage) >= BigDecimal("-100")
        ) {
            return true
        }
        do {
            val currentState = taxRateState.value
            // Keeps the percentage read before the check and only adds the error resource.
            val newCurrentState = currentState.copy(
                taxPercentage = taxRate.taxPercentage, fieldError = currentState.fieldError
                    .copy(
                        taxPercentageError = R.string.tax_errormsg_percent
                    )
            )
        } while (!taxRateState.compareAndSet(currentState, newCurrentState))
        return false
    }

    /**
     * Stores the error in the item state for every request. Requests 4 and 5 first stop the tax
     * form's loading, and request 3 rewrites the message for code 2049.
     */
    override fun showError(error: Result.Error, requestId: Int) {
        val apiError = error.error
        do {
            val currentState = uiState.value
            when (requestId) {
                4, 5 -> {
                    do {
                        val currentTaxRate = taxRateState.value
                    } while (!taxRateState.compareAndSet(currentTaxRate, currentTaxRate.copy(
                        apiState = currentTaxRate.apiState.copy(isLoading = false))))
                }
                3 -> {
                    // 2049: the item cannot be deleted
                    if (apiError.errorCode == 2049) {
                        // Changes the message on the error object itself, so the stored errorState
                        // carries the localized text.
                        apiError.message = AppDelegate.getInstance().applicationContext
                            .getString(R.string.delete_item_error)
                    }
                }
            }
            val newState = currentState.copy(
                apiState = currentState.apiState.copy(errorState = error.error)
            )
        } while (!uiState.compareAndSet(currentState, newState))
    }


    /** The new-tax form's state under the names that the form's parts use. */
    val taxStateFlow get() = taxRateStateFlow
    /**
     * Exposes the writable flow, so callers can set the tax form directly without the retry loops
     * here.
     */
    val mutableTaxStateFlow get() = taxRateState

    /**
     * Alias that lets the form's parts send changes through dispatchAction.
     */
    fun handleEvent(change: ItemChange) = dispatchAction(change)

    /**
     * Builds a ResetFlagsFunction over this view model and runs it at once.
     */
    fun clearErrorState() = ResetFlagsFunction(this)()

    /**
     * Suspends, so it must be called from a coroutine; it builds and runs an
     * OnSaveClickContinuation over this view model.
     */
    suspend fun onSaveClick() = OnSaveClickContinuation(this)()
}

/** The form's parts call the create/edit-item view model by this name. */
typealias CreateItemViewModel = TaxSettingsViewModel
