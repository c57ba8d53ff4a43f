/*
 * Holds the state of an invoice form being created or edited, and turns user actions and
 * repository results into new copies of that state. Two state flows are exposed: one for the form
 * and one for a summary dialog. reduceAction and reduceDialog map each action to a copied state,
 * and handleSuccessResult merges API data chosen by an integer position. Tax and discount settings
 * are pushed into InvoiceCalculator when invoice data or items arrive, and resolveTaxType picks
 * each item's tax id from the tax regime, the treatment and the place of supply. amountOverrides
 * must be filled before an items result (position 3) arrives, because it is read during that
 * update and cleared right after.
 */
package com.zoho.invoicelite.feature.invoice.create

import action.DialogAction
import action.InvoiceAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.zoho.util.CommonUtil
import com.zoho.util.GstUtil
import contact.CustomerDetails
import invoice.InvoiceDetails
import invoice.InvoiceMeta
import item.ItemDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiError
import preference.PreferenceRepository
import repository.InvoiceRepository
import result.ApiResult
import tax.TaxDetails

/**
 * Repository results reach the form state through the three overridden members below, each taking
 * an integer position.
 */
class InvoiceCreationViewModel(
    private val invoiceRepo : InvoiceRepository,
    var preferenceRepo: PreferenceRepository,
    var savedStateHandle: SavedStateHandle,
) :
    BaseViewModel() {

    /**
     * Reading it before it is assigned throws, as with any lateinit property.
     */
    lateinit var taxList: ArrayList<TaxDetails>

    /**
     * Read once from the saved state under "invoice_id". A non-null value turns on edit mode in
     * init, and reset sets it back to null.
     */
    var invoiceId: String? = savedStateHandle["invoice_id"]

    /**
     * Starts with any details restored under "details". When none are stored, init launches the
     * initial load.
     */
    private val stateFlow = MutableStateFlow(
            InvoiceCreationUiState(invoiceDetails = savedStateHandle["details"])
        )
    val uiState: StateFlow<InvoiceCreationUiState> = stateFlow.asStateFlow()

    private val summaryStateFlow = MutableStateFlow(InvoiceDialogState())
    val summaryUiState: StateFlow<InvoiceDialogState> = summaryStateFlow.asStateFlow()

    /**
     * Maps an itemId to an amount string for items in the next items result. An item with no entry
     * gets "0.0".
     */
    var amountOverrides = hashMapOf<String, String>()

    init {
        // The initial load is launched only when no details were restored, so restored details are
        // not replaced.
        if (uiState.value.invoiceDetails == null){
            viewModelScope.launch { handleInitialLoad() }
        }
        // Edit mode is set from invoiceId whether or not details were restored.
        stateFlow.update {
            it.copy(isEditMode = invoiceId != null)
        }
        // The summary and organization loads run as separate coroutines, so neither waits for the
        // other.
        viewModelScope.launch {
            loadSummary()
        }
        viewModelScope.launch {
            loadOrganization()
        }
    }

    /**
     * Each selection also clears the validation error for its field, so a shown error goes away as
     * soon as a value is picked. Toggling visibility leaves validation as it is.
     */
    fun reduceDialog(action: DialogAction) {
        summaryStateFlow.update { state ->
            when (action) {
                is DialogAction.ToggleDialog -> state.copy(isDialogVisible = action.isVisible)
                is DialogAction.CustomerSelected -> state.copy(
                    customer = action.customer,
                    validation = state.validation.copy(customerError = null)
                )
                is DialogAction.PlaceOfSupplySelected -> state.copy(
                    placeOfSupply = action.placeOfSupply,
                    validation = state.validation.copy(placeOfSupplyError = null)
                )
                is DialogAction.TaxModeSelected -> state.copy(
                    taxMode = action.taxMode,
                    validation = state.validation.copy(taxModeError = null)
                )
            }
        }
    }

    /**
     * Each branch returns a copied state. When invoiceDetails is null, the branches that edit
     * details leave it null.
     */
    fun reduceAction(action: InvoiceAction) {
        stateFlow.update { state ->
            when (action) {
                is InvoiceAction.MetaSelected -> {
                    val details = state.invoiceDetails
                    // Only the id changes; label, description and isEnabled are kept from the
                    // current meta. If there is no meta, none is created.
                    state.copy(
                        invoiceDetails = details?.let { invoice ->
                            invoice.copy(
                                meta = invoice.meta?.let { InvoiceMeta(action.id, it.label, it.description, it.isEnabled) }
                            )
                        }
                    )
                }
                is InvoiceAction.ItemAmountChanged -> {
                    // Replaces the item with a copy at the same index, on a copy of the list held
                    // by the current state. A position outside the list throws.
                    val items = state.invoiceDetails?.items?.let { ArrayList(it) }
                    val updatedItem = items?.get(action.position)?.copy(amount = action.amount)
                    items?.removeAt(action.position)
                    items?.add(action.position, updatedItem)
                    // When the details have no item list, an empty list is stored in its place.
                    state.copy(invoiceDetails = state.invoiceDetails?.copy(items = items ?: ArrayList()))
                }
                is InvoiceAction.GstNoChanged ->
                    state.copy(invoiceDetails = state.invoiceDetails?.copy(gstNo = action.gstNo))
                is InvoiceAction.ReferenceNumberChanged ->
                    state.copy(invoiceDetails = state.invoiceDetails?.copy(referenceNumber = action.referenceNumber))
                is InvoiceAction.NotesChanged ->
                    state.copy(invoiceDetails = state.invoiceDetails?.copy(notes = action.notes, isNotesEdited = true))
                is InvoiceAction.TermsChanged ->
                    state.copy(invoiceDetails = state.invoiceDetails?.copy(terms = action.terms, isTermsEdited = true))
                is InvoiceAction.DiscountChanged -> {
                    // InvoiceCalculator is updated along with the state, so both hold the same
                    // discount value. The other three arguments are passed as null.
                    InvoiceCalculator.setDiscount(action.discount, null, null, null)
                    state.copy(invoiceDetails = state.invoiceDetails?.copy(discount = action.discount))
                }
                is InvoiceAction.DiscountModeChanged -> {
                    // Only the before-tax flag is passed to the calculator here.
                    InvoiceCalculator.setDiscount(null, null, action.isDiscountBeforeTax, null)
                    state.copy(invoiceDetails = state.invoiceDetails?.copy(isDiscountBeforeTax = action.isDiscountBeforeTax))
                }
                is InvoiceAction.EditItem -> {
                    // keeps the item's original index so it can be put back by addPendingItem
                    val pendingItem = if (action.position >= 0) {
                        state.invoiceDetails?.items?.get(action.position)?.copy(position = action.position)
                    } else null
                    // A negative position leaves pendingItem null, which clears any earlier
                    // pending item.
                    state.copy(pendingItem = pendingItem)
                }
                is InvoiceAction.ShowItemEditor -> state.copy(showItemEditor = action.show)
                is InvoiceAction.SelectItems -> {
                    val items = state.invoiceDetails?.items
                    val position = action.position
                    // a valid position selects one item, otherwise every item
                    if (position != null && position >= 0 && position < (items?.size ?: 0)) {
                        items?.get(position)?.isSelected = action.isSelected
                    } else {
                        items?.forEach { it?.isSelected = action.isSelected }
                    }
                    // The item objects changed above are the same ones that uiState.value holds,
                    // so countSelectedItems already sees this change. isMultiSelectMode follows
                    // the action's flag, not the count.
                    state.copy(
                        invoiceDetails = state.invoiceDetails?.copy(items = items ?: ArrayList()),
                        isMultiSelectMode = action.isSelected,
                        selectedItemCount = countSelectedItems()
                    )
                }
                is InvoiceAction.ToggleItemSelection -> {
                    val items = state.invoiceDetails?.items
                    val item = items?.get(action.position)
                    if (item != null) {
                        // Flips the flag; a null flag counts as false, so it becomes true.
                        item.isSelected = !(items.get(action.position)?.isSelected ?: false)
                    }
                    val count = countSelectedItems()
                    // Sets the calculator's refreshTotals flag on every toggle.
                    InvoiceCalculator.refreshTotals.value = true
                    // Multi-select stays on while at least one item is selected. Unselecting the
                    // last one gives a count of 0 and turns it off.
                    state.copy(
                        invoiceDetails = state.invoiceDetails?.copy(items = items ?: ArrayList()),
                        isMultiSelectMode = count != 0,
                        selectedItemCount = count
                    )
                }
                is InvoiceAction.RoundOffChanged ->
                    state.copy(invoiceDetails = state.invoiceDetails?.copy(isRoundOffEnabled = action.isEnabled))
                is InvoiceAction.ItemNameChanged -> {
                    val itemsCopy = state.invoiceDetails?.items?.let { ArrayList(it) }
                    itemsCopy?.let { items ->
                        val updatedItem = items.get(action.position)?.copy(name = action.name)
                        items.removeAt(action.position)
                        items.add(action.position, updatedItem)
                    }
                    // The name change is made on a copy of the state's item list.
                    state.copy(invoiceDetails = state.invoiceDetails?.copy(items = itemsCopy ?: ArrayList()))
                }
                is InvoiceAction.ItemsUpdated -> state.copy(itemsUpdated = action.updated)
            }
        }
    }

    /**
     * Ends processing and stores the failure's code and message in loadingModel. The position
     * argument is not used.
     */
    override fun handleAction(action: ApiResult.Failure, position: Int): Unit {
        stateFlow.update { state ->
            state.copy(
                isProcessing = false,
                loadingModel = state.loadingModel.copy(error = ApiError(action.error.code, action.error.message))
            )
        }

        return Unit
    }

    /**
     * Only a true flag changes the state, recording whether the load comes from the cache. A false
     * flag leaves the state unchanged.
     */
    override fun setLoading(b: Boolean, fromCache: Boolean) {
        if (b)
            stateFlow.update { state ->
                state.copy(
                    loadingModel = state.loadingModel.copy(isFromCache = fromCache)
                )
            }
    }

    // position: 1 invoice, 2 customer, 3 items, 4 currency, 5 invoice meta
    override suspend fun handleSuccessResult(
        state: ApiResult.Success<*>,
        position: Int
    ) {
        val data = state.data
        stateFlow.update { current ->
            when (position) {
                // All taxes and tax groups are fetched first. Each flow emits a single list, so
                // firstOrNull returns that list. They are then handed to InvoiceCalculator with
                // the tax status and the exclusive flag before the details are stored.
                1 -> {
                    val details = data as? InvoiceDetails
                    val taxes = (getAllTaxes().firstOrNull() ?: ArrayList()) as ArrayList<TaxDetails>
                    val taxGroups = (buildSaveFlow().firstOrNull() ?: ArrayList()) as ArrayList<TaxDetails>
                    val isExclusive = isReverseChargeApplicable(details)
                    InvoiceCalculator.setTaxes(taxes, taxGroups, details?.taxStatus, isExclusive)
                    // With no details, the calculator gets an empty discount, "no_discount", false
                    // and null.
                    InvoiceCalculator.setDiscount(
                        details?.discount ?: "",
                        details?.discountType ?: "no_discount",
                        details != null && details.isDiscountBeforeTax,
                        details?.isDiscountInclusive
                    )
                    InvoiceCalculator.isTaxEnabled = isGstinVerified()
                    current.copy(invoiceDetails = details)
                }
                2 -> {
                    val customer = data as CustomerDetails
                    // The nested customer keeps only the id, name, company and email. The tax and
                    // currency fields are copied onto the invoice instead.
                    val newCustomer = CustomerDetails(customer.contactId, customer.contactName, customer.companyName, customer.email)
                    val updatedDetails = current.invoiceDetails?.copy(
                        customer = newCustomer,
                        taxTreatment = customer.taxTreatment,
                        placeOfSupply = customer.placeOfContact,
                        currencyCode = customer.currencyCode,
                        currencyId = customer.currencyId,
                        taxId = customer.taxId,
                        taxExemptionId = customer.taxExemptionId,
                        taxAuthorityId = customer.taxAuthorityId,
                        isTaxOverride = customer.isTaxOverride,
                        taxAuthorityName = customer.taxAuthorityName,
                        taxExemptionCode = customer.taxExemptionCode
                    )
                    // Each item's tax is resolved against updatedDetails, so the new customer's
                    // tax id and place of supply apply. resolveTaxType sets selectedTaxId on the
                    // existing item objects.
                    current.invoiceDetails?.items?.forEach { item ->
                        if (item != null) {
                            resolveTaxType(item, updatedDetails)
                        }
                    }
                    current.copy(invoiceDetails = updatedDetails)
                }
                3 -> {
                    val newItems = data as? ArrayList<ItemDetails?>
                    // New items are appended to a copy of the current list, and existing entries
                    // are kept.
                    val items = ArrayList(current.invoiceDetails?.items ?: ArrayList())
                    val taxes = (getAllTaxes().firstOrNull() ?: ArrayList()) as ArrayList<TaxDetails>
                    val taxGroups = (buildSaveFlow().firstOrNull() ?: ArrayList()) as ArrayList<TaxDetails>
                    InvoiceCalculator.setTaxes(taxes, taxGroups, current.invoiceDetails?.taxStatus, isReverseChargeApplicable(current.invoiceDetails))
                    newItems?.forEach { item ->
                        if (item != null) {
                            // Example: with overrides {"A" to "120"}, item A gets "120" and item B
                            // gets "0.0".
                            val amount = amountOverrides[item.itemId] ?: "0.0"
                            val newItem = item.copy(amount = amount)
                            val details = uiState.value.invoiceDetails
                            if (details != null) {
                                // Tax is resolved only when the current details have a customer
                                // contact id. Otherwise the item's selectedTaxId stays as
                                // received.
                                if (CommonUtil.isNotNullOrEmpty(details.customer?.contactId)) {
                                    resolveTaxType(newItem, details)
                                }
                            }
                            items.add(newItem)
                        }
                    }
                    current.copy(
                        invoiceDetails = current.invoiceDetails?.copy(items = items),
                        itemsUpdated = true
                    )
                }
                4 -> {
                    // Clears the stored currency preference, then reads the data as a Pair: the
                    // first value becomes the title and the second the message of a successful
                    // loadingModel.
                    preferenceRepo.setCurrencyObj(null)
                    val currency = data as? Pair<*, *>
                    val title = currency?.first as String?
                    current.copy(
                        loadingModel = current.loadingModel.copy(
                            message = currency?.second as String?,
                            isSuccess = true,
                            title = title
                        )
                    )
                }
                5 -> {
                    // Data that is not an InvoiceMeta stores a null meta.
                    val meta = data as? InvoiceMeta
                    current.copy(invoiceDetails = current.invoiceDetails?.copy(meta = meta))
                }
                else -> current.copy()
            }
        }
        // Clearing after the update means the overrides apply to exactly one items result.
        if (position == 3) amountOverrides.clear()
    }

    /**
     * Emits one list from the repository each time it is collected, so each collection calls the
     * repository again.
     */
    fun getAllTaxes() : Flow<List<TaxDetails>> {
        return flow { emit(invoiceRepo.getAllTaxes()) }
    }

    /**
     * Counts items with isSelected true. Null entries count as unselected, and missing details
     * give 0.
     */
    fun countSelectedItems(): Int {
        return uiState.value.invoiceDetails?.items?.filter { it?.isSelected ?: false }?.size ?: 0
    }

    fun canSubmit(): Boolean {
        val details = uiState.value.invoiceDetails
        val treatment = details?.taxTreatment
        // && binds tighter than ||, so under B2B-only mode "business_none" and "consumer" fail,
        // while "out_of_scope" and "non_gst_supply" always fail. Example: "consumer" passes when
        // B2B-only is off.
        val hasTaxTreatment = CommonUtil.isNotNullOrEmpty(treatment) &&
            (!preferenceRepo.isB2bOnly() || treatment != "business_none" && treatment != "consumer") &&
            treatment != "out_of_scope" &&
            treatment != "non_gst_supply"
        val gstNo = details?.gstNo ?: ""
        // The invoice GST number, passed through GstUtil.takeWithChecksum with the preference
        // GSTIN, must match the registered GSTIN.
        val isGstinMatching = GstUtil.matches(
            GstUtil.takeWithChecksum(gstNo, preferenceRepo.getGstin()),
            preferenceRepo.getRegisteredGstin()
        )
        // All four conditions must hold, and the regime must be exactly 7.
        return getTaxRegimeType() == 7 && isGstinVerified() && hasTaxTreatment && isGstinMatching
    }

    fun isGstinVerified(): Boolean {
        // A null GST number is replaced by an empty string before the check. The number is read
        // from the current uiState value.
        val gstNo = uiState.value.invoiceDetails?.gstNo ?: ""
        return com.airbnb.lottie.j0_2.a(preferenceRepo, GstUtil.takeWithChecksum(gstNo, preferenceRepo.getGstin()))
    }

    /**
     * Emits the repository's tax groups once per collection. The list may be null, and the callers
     * above replace null with an empty list.
     */
    fun buildSaveFlow() : Flow<List<TaxDetails>?> = flow { emit(invoiceRepo.getTaxGroups()) }

    fun getSupplyType(hsnOrSac: String?): String {
        // These three treatments always give "inter", whatever the place of supply.
        when (uiState.value.invoiceDetails?.taxTreatment) {
            "sez_developer", "business_sez", "overseas" -> return "inter"
        }
        val placeOfSupply = hsnOrSac ?: uiState.value.invoiceDetails?.placeOfSupply
        // An empty place, or one equal to the organisation state code, gives "intra". Example: "A"
        // against "A" is "intra", and "A" against "B" falls through to "inter".
        if (!CommonUtil.isNotNullOrEmpty(placeOfSupply) || placeOfSupply == preferenceRepo.getOrgStateCode()) {
            return "intra"
        }
        return "inter"
    }

    /**
     * Sets item.selectedTaxId on the given item and does nothing when the GST number is not
     * verified. Regime values not listed leave the item unchanged.
     */
    fun resolveTaxType(item: ItemDetails, invoiceDetails: InvoiceDetails?) {
        if (!isGstinVerified()) return
        // the regime value is the position of the regime in its list, counted from 1
        when (getTaxRegimeType()) {
            1, 2 -> {
                val taxId = invoiceDetails?.taxId
                // The invoice's tax id is used unless it is null or blank; in that case the item's
                // default applies.
                item.selectedTaxId = if (taxId.isNullOrBlank()) item.defaultTaxId else invoiceDetails?.taxId
            }
            // Only taxable items on an invoice with a tax override get the invoice's tax id; every
            // other item is set to null.
            3, 6, 8 -> item.selectedTaxId =
                if (invoiceDetails != null && invoiceDetails.isTaxOverride && item.isTaxable) invoiceDetails.taxId else null
            // Takes the first item tax whose specification equals the supply type. That type is
            // found from the customer's place of contact, or from the invoice's place of supply
            // when the contact's place is null. No match gives null.
            7 -> item.selectedTaxId = item.taxes
                ?.firstOrNull { it.taxSpecification == getSupplyType(invoiceDetails?.customer?.placeOfContact ?: invoiceDetails?.placeOfSupply) }
                ?.taxId
        }
    }

    fun getTaxRegimeType(): Int = preferenceRepo.getTaxRegime()

    /**
     * With "entity_level", true means the tax is not inclusive. Any other preference is true only
     * for "exclusive", and null details give false.
     */
    fun isReverseChargeApplicable(invoiceDetails: InvoiceDetails?): Boolean {
        return if (invoiceDetails != null && invoiceDetails.taxPreference == "entity_level") {
            !invoiceDetails.isInclusiveTax
        } else {
            invoiceDetails?.taxPreference == "exclusive"
        }
    }

    /**
     * Clears the invoice id, replaces the form state with a default one and starts the initial
     * load again. The summary state and amountOverrides are left as they are.
     */
    fun reset() {
        invoiceId = null
        stateFlow.value = InvoiceCreationUiState()
        viewModelScope.launch { handleInitialLoad() }
    }

    private fun handleInitialLoad() {
    }

    private fun loadSummary() {
    }

    private fun loadOrganization() {
    }

    /**
     * Puts the pending item back at its saved position, or at the end when it has none. Then it
     * clears the pending item and hides the editor.
     */
    fun addPendingItem() {
        stateFlow.update { state ->
            val items = state.invoiceDetails?.items ?: ArrayList()
            state.pendingItem?.apply {
                val pos = position
                // A saved position greater than the list size makes add throw.
                if (pos != null && pos >= 0) items.add(pos, this) else items.add(this)
            }
            state.copy(
                invoiceDetails = state.invoiceDetails?.copy(items = items),
                pendingItem = null,
                showItemEditor = false,
            )
        }
    }
}
