/*
 * Backs an invoice create-or-edit screen: it keeps the form in one StateFlow and the tax summary
 * in another, and turns screen events and server results into new copies of that state. Work is
 * started through helper coroutine classes and sendApiRequest, and each answer comes back to
 * handleSuccess under a numeric code: 1 loads the invoice, 2 a customer, 3 picked items, 4 a
 * finished save and 5 number settings. Codes 1 and 3 also configure the shared TaxCalculator with
 * the tax list, tax groups, rounding and inclusive or exclusive mode, and discount events keep it
 * in step. Item lists are often changed in place inside update, so the old and new state share the
 * same list object.
 */
package app.invoice.create

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import config.ConfigHolder
import app.customer.CustomerDetails
import app.error.state.ErrorState
import app.gst.GstUtils
import app.invoice.Invoice
import app.invoice.TransactionNumberDetails
import app.invoice.event.InvoiceEvent
import app.invoice.event.TaxChange
import app.model.item.ItemDetails
import app.preferences.PreferenceRepository
import app.result.Result
import app.session.Country
import app.settings.ui.DateUtils
import app.settings.ui.NumberFormatUtil
import billing.remote.InvoiceRepository
import core.viewmodel.BaseViewModel
import invoice.tax.Tax
import invoice.tax.TaxGroupDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InvoiceCreationViewModel(
    val invoiceRepo: InvoiceRepository,
    val preferenceRepo: PreferenceRepository,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Declared without a value; reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var taxList: ArrayList<Tax>

    /**
     * A non-null id marks the form as an edit in init, and resetForm sets it back to null.
     */
    var invoiceId: String? = savedStateHandle["invoice_id"]

    /**
     * Starts with the invoice kept in saved state, if any; when that is null, init loads the
     * details instead.
     */
    internal val uiState = MutableStateFlow(
        InvoiceUiState(
            details = savedStateHandle["details"]
        )
    )
    /**
     * The screen reads this read-only view, while the view model and its helpers write through
     * uiState.
     */
    val state: StateFlow<InvoiceUiState> = uiState.asStateFlow()

    /**
     * Holds the tax choices of the summary; handleTaxIntent changes it and clears the matching
     * field error on most changes.
     */
    internal val summaryState = MutableStateFlow(TaxDetailsUiState())
    val summary: StateFlow<TaxDetailsUiState> = summaryState.asStateFlow()

    // Quantities entered for items that are waiting to be added, keyed by item id
    internal var taxRateInputs = hashMapOf<String, String>()
    /**
     * Item ids waiting to be added, in the order they were picked; code 3 in handleSuccess turns
     * each into a line item and then clears this list and taxRateInputs.
     */
    internal var pendingTaxIds = arrayListOf<String>()

    /**
     * The taxes the tax sheet offers, in the order of its options (the sheet fills it).
     */
    var lineItems: ArrayList<Tax>? = null

    /**
     * Despite its name, the saves counted toward the app promotion sheet, which the form's save
     * effect opens at 10: it starts at the last digit of the invoices generated so far. The
     * summary's decimal places are the organisation's price precision.
     */
    var decimalPlaces = 0

    /**
     * Order matters: details are loaded only when none came from saved state, then isEdit is set,
     * then the tax-detail and saved-state coroutines start in viewModelScope. Example: with 23
     * invoices generated so far, decimalPlaces ends at 23 % 10 = 3.
     */
    init {
        decimalPlaces = preferenceRepo.numberOfInvoicesGenerated
        if (uiState.value.details == null) viewModelScope.launch { loadDetailsCoroutine() }

        uiState.update { it.copy(isEdit = invoiceId != null) }
        decimalPlaces = preferenceRepo.numberOfInvoicesGenerated % 10

        viewModelScope.launch { updateTaxDetailsCoroutine() }
        viewModelScope.launch { saveUiStateCoroutine() }
    }

    /**
     * Any failed request stops the save spinner and puts the server's error code and message into
     * apiState, where clearError removes it.
     */
    override fun showError(error: Result.Error, code: Int) {
        uiState.update { it.copy(isSaveInProgress = false, apiState = it.apiState.copy(errorState = ErrorState(error.error.errorCode, error.error.message))) }
    }

    /**
     * Dispatches each successful result by the request code it was sent with; data is cast to the
     * type that code expects.
     */
    override suspend fun handleSuccess(result: Result.Success<*>, code: Int) {
        val data = result.data
        when (code) {
            1 -> {
                val invoice = data as? Invoice

                // first() collects the single emission, so each call here makes one repository
                // request; a null list becomes an empty one.
                val taxes = (getAllTaxes().first() ?: arrayListOf()) as ArrayList<Tax>
                val groups = (buildTaxFlow().first() ?: arrayListOf()) as ArrayList<TaxGroupDetails>
                TaxCalculator.setTaxData(
                    taxes,
                    groups,
                    invoice?.taxRounding,
                    isExclusive(invoice)
                )
                // With no invoice, the discount is empty and the type is "no_discount".
                TaxCalculator.setConfig(invoice?.discount ?: "", invoice?.discountType ?: "no_discount", invoice?.isPercentDiscount == true, invoice?.isDiscountBeforeTax)
                // Adjustment is turned on only when isGstEnabled holds for the invoice date in
                // state.
                TaxCalculator.isAdjustmentEnabled = isGstEnabled()


                uiState.update { it.copy(details = invoice) }
            }
            2 -> {
                // Code 2 answers getCustomerDetailsById; the cast assumes the response is
                // CustomerDetails.
                val customer = data as CustomerDetails
                // Only the id, name, email and mobile are kept as the invoice's customer; the
                // customer's tax and supply fields are copied onto the invoice itself below.
                val partial = CustomerDetails(
                    contactId = customer.contactId,
                    contactName = customer.contactName,
                    email = customer.email,
                    mobile = customer.mobile
                )

                uiState.update { old ->
                    val details = old.details?.copy(
                        customerDetails = partial,
                        taxTreatment = customer.gstTreatment,
                        placeOfSupplyId = customer.placeOfContact,
                        placeOfSupply = customer.placeOfContactFormatted,
                        currencySymbol = customer.currencySymbol,
                        isTaxable = customer.isTaxable,
                        taxId = customer.taxID,
                        taxPercentage = customer.taxPercentage,
                        taxName = customer.taxName,
                        taxAuthorityName = customer.taxAuthorityName,
                        taxExemptionCode = customer.taxExemptionName
                    )
                    // Existing items get their default tax from the new details, so a changed
                    // customer re-picks each item's taxID; items are changed in place, and the new
                    // details share the same list.
                    old.details?.itemList?.forEach {
                        if (it != null) applyDefaultNote(it, details)
                    }
                    old.copy(details = details)
                }
            }

            3 -> {
                val items = data as? ArrayList<ItemDetails?>
                // When the invoice already has a list, new items are appended to that same list
                // object.
                val itemList = uiState.value.details?.itemList ?: arrayListOf<ItemDetails?>()

                //set the default tax data
                val taxes = (getAllTaxes().first() ?: arrayListOf()) as ArrayList<Tax>
                val groups = (buildTaxFlow().first() ?: arrayListOf()) as ArrayList<TaxGroupDetails>
                // As in code 1, rounding and tax mode follow the invoice in state.
                TaxCalculator.setTaxData(taxes, groups, uiState.value.details?.taxRounding, isExclusive(uiState.value.details))

                // Example: pendingTaxIds ["a","b"] with fetched items a and c adds only a, with
                // its quantity from taxRateInputs["a"] or "0.0"; c is ignored and b is dropped.
                val itemByTaxId = items?.filterNotNull()?.associateBy { it.itemId } ?: emptyMap()

                pendingTaxIds.forEach { taxId ->
                    itemByTaxId[taxId]?.copy(itemQuantity = taxRateInputs[taxId] ?: "0.0")
                        ?.let { item ->
                            uiState.value.details?.let {
                                // Default taxes are applied only once a customer has been chosen.
                                if (NumberFormatUtil.isNotBlankString(it.customerDetails?.contactId)) {
                                    applyDefaultNote(item, it)
                                }
                            }
                            itemList.add(item)
                        }
                }

                // Cleared even for ids that matched no item, so each pick is used only once.
                taxRateInputs.clear()
                pendingTaxIds.clear()

                // shouldUpdateItemScroll asks the screen to scroll; the UpdateItemScroll event
                // sets it back to false.
                uiState.update { old ->
                    old.copy(
                        details = old.details?.copy(itemList = itemList),
                        shouldUpdateItemScroll = true
                    )
                }
            }

            4 -> {
                // Code 4 marks a completed save: the usage count is reset and the
                // generated-invoice count raised.
                ConfigHolder.isConfigured = true
                preferenceRepo.setUsageCount(null)
                preferenceRepo.incrementInvoiceCount()
               decimalPlaces++
                val result = data as? Pair<String, String>
                uiState.update {
                    it.copy(
                        apiState = it.apiState.copy(
                            isDetailsSavedOrDeleted = true,
                            toastMessage = result?.first,
                            entityID = result?.second
                        )
                    )
                }
            }
            5 -> {
                // Code 5 replaces only the number settings; with no invoice loaded, details stay
                // null.
                val details = data as? TransactionNumberDetails
                uiState.update { old ->
                    val updated = old.details?.copy(transactionNumberDetails = details)
                    old.copy(details = updated)
                }
            }

            else -> uiState.update { it.copy() }
        }
    }

    /**
     * Only value == true changes anything; then loading becomes the isLoading flag.
     */
    override fun setLoading(value: Boolean, loading: Boolean) {
        if (value) {
            uiState.update { it.copy(apiState = it.apiState.copy(isLoading = loading)) }
        }
    }

    /**
     * Example: treatment "overseas" gives "inter" whatever the supply; otherwise supply "KA" with
     * org state "MH" gives "inter", while a blank supply or one equal to the org state gives
     * "intra".
     */
    fun resolveSupplyType(supplyID: String?): String {
        val treatment = state.value.details?.taxTreatment
        if (treatment != null) {
            when (treatment) {
                "sez_developer", "business_sez", "overseas" -> return "inter"
            }
        }

        // A null supplyID falls back to the invoice's own place of supply.
        val supply = supplyID ?: state.value.details?.placeOfSupplyId
        return if (NumberFormatUtil.isNotBlankString(supply) && supply != preferenceRepo.getOrgStateCode()) {
            "inter"
        } else {
            "intra"
        }
    }

    fun buildTaxFlow(): Flow<List<TaxGroupDetails>?> {
        return taxGroupLoader(this)
    }

    /**
     * A cold flow: each collector triggers its own getAllTaxes call.
     */
    fun getAllTaxes(): Flow<List<Tax>?> = flow {
        emit(invoiceRepo.getAllTaxes())
    }

    /**
     * Null items and items not marked selected are not counted; a missing or empty list gives 0.
     */
    fun countSelectedItems(): Int {
        val items = state.value.details?.itemList
        if (items.isNullOrEmpty()) {
            return 0
        }
        return items.count { it?.isSelected == true }
    }

    /**
     * True only when all hold: the tax region is India, GST is enabled, the treatment is set and
     * allowed, and the invoice date is on or after the tax registration date.
     */
    fun isIndiaTaxApplicable(): Boolean {
        val invoice = state.value.details
        // out_of_scope and non_gst_supply are never allowed; business_none and consumer are
        // refused only for a B2B-only organisation.
        val isSupportedTreatment = NumberFormatUtil.isNotBlankString(invoice?.taxTreatment) &&
                (!preferenceRepo.isB2bOnly() || invoice?.taxTreatment !in setOf("business_none", "consumer")) && invoice?.taxTreatment !in setOf(
            "out_of_scope", "non_gst_supply"
        )
        // The date is held in the user's date format and converted to ISO before comparing; a
        // missing date is passed as an empty string.
        val transactionDate = DateUtils.convertToIsoDate(
            value = invoice?.transactionDate ?: "",
            currentFormat = preferenceRepo.dateFormat
        )
        val isTransactionDateAfterGst = DateUtils.isOnOrAfterDate(
            date1 = transactionDate,
            secondDate = preferenceRepo.taxRegisteredDate
        )
        return preferenceRepo.getTaxRegion() == Country.india && isGstEnabled() && isSupportedTreatment && isTransactionDateAfterGst
    }

    fun isGstEnabled(): Boolean {
        val invoice = state.value.details
        val transactionDate = DateUtils.convertToIsoDate(
            value = invoice?.transactionDate ?: "",
            currentFormat = preferenceRepo.dateFormat
        )
        return GstUtils.isGstEnabled(preferenceRepo, transactionDate)
    }

    /**
     * Maps each screen event to a new uiState inside one update; several branches also change the
     * shared item list or TaxCalculator as they build it.
     */
    fun handleIntent(event: InvoiceEvent) {
        uiState.update { current ->
            when (event) {
                is InvoiceEvent.TransactionNumberChanged -> {
                    // Keeps the prefix, next number and auto-generate flag and replaces only the
                    // number; with no current number settings the result is null.
                    val updatedInvoiceNumber = current.details?.transactionNumberDetails?.let {
                        TransactionNumberDetails(
                            invoiceNumber = event.transactionNumber,
                            prefix = it.prefix,
                            nextNumber = it.nextNumber,
                            autoGenerate = it.autoGenerate
                        )
                    }
                    current.copy(
                        details = current.details?.copy(
                            transactionNumberDetails = updatedInvoiceNumber
                        )
                    )
                }

                is InvoiceEvent.ItemQuantityChanged -> {
                    // The item at itemPos is replaced in place by a copy holding the new quantity;
                    // itemPos must be inside the list.
                    val source = current.details?.itemList
                    source?.let { items ->
                        val currentLineItem = items[event.itemPos]?.copy(itemQuantity = event.itemQuantity)
                        items.removeAt(event.itemPos)
                        items.add(event.itemPos, currentLineItem)
                    }

                    current.copy(
                        details = current.details?.copy(
                            itemList = source ?: arrayListOf()
                        )
                    )

                }
                is InvoiceEvent.TransactionDateChanged -> {
                    val updated = current.details?.copy(
                        transactionDate = event.transactionDate
                    )
                    current.copy(details = updated)
                }

                is InvoiceEvent.DueDateChanged -> {
                    val updated = current.details?.copy(dueDate = event.dueDate)
                    current.copy(details = updated)
                }

                is InvoiceEvent.CustomerNotesChanged -> {
                    val updated = current.details?.copy(customerNotes = event.customerNotes)
                    current.copy(details = updated)
                }

                is InvoiceEvent.TermAndConditionsChanged -> {
                    val updated = current.details?.copy(termsAndConditions = event.termsAndConditions)
                    current.copy(details = updated)
                }

                is InvoiceEvent.DiscountChanged -> {
                    // TaxCalculator is updated alongside the state so totals use the new discount.
                    TaxCalculator.setDiscountOptions(discount = event.discount)
                    var updated = current.details?.copy(discount = event.discount)
                    current.copy(details = updated)
                }

                is InvoiceEvent.DiscountTypeChanged -> {
                    TaxCalculator.setDiscountOptions(isPercent = event.isPercentDiscount)
                    var updated = current.details?.copy(isPercentDiscount = event.isPercentDiscount)
                    current.copy(details = updated)
                }

                is InvoiceEvent.UpdateDeletedItem -> {
                    // A negative position clears the remembered item, and an out-of-range one also
                    // yields null through getOrNull; the copy records its position so addItem can
                    // put it back.
                    val deletedItem = if (event.itemPos >= 0) {
                        current.details?.itemList?.getOrNull(event.itemPos)?.copy(itemPos = event.itemPos)
                    } else {
                        null
                    }
                    current.copy(deletedItem = deletedItem)
                }

                is InvoiceEvent.RestoreDeletedItem -> current.copy(
                    restoreDeletedItem = event.shouldRestore
                )

                is InvoiceEvent.ShowOrHideItemSelection -> {
                    val itemList: ArrayList<ItemDetails?>? = current.details?.itemList
                    val shouldShow = event.shouldShow
                    val position = event.itemPos

                    // A valid position changes one item; a null or out-of-range position applies
                    // shouldShow to every item.
                    if (position != null && position >= 0 && position < (itemList?.size ?: 0)) {
                        itemList?.get(position)?.isSelected = shouldShow
                    } else {
                        itemList?.forEach { it?.isSelected = shouldShow }
                    }

                    val updated = current.details?.copy(itemList = itemList ?: arrayListOf())
                    // countSelectedItems reads state.value, whose list is the same object just
                    // changed, so the count includes this change.
                    val selected = countSelectedItems()
                    current.copy(
                        details = updated,
                        shouldShowItemSelection = shouldShow,
                        selectedItemCount = selected
                    )
                }

                is InvoiceEvent.SetItemSelected -> {
                    val itemList: ArrayList<ItemDetails?>? = current.details?.itemList
                    // Flips one item; itemPos must be inside the list, and selection stays shown
                    // while at least one item is selected.
                    itemList?.get(event.itemPos)?.let {
                        it.isSelected = !it.isSelected
                    }
                    val selected = countSelectedItems()
                    val updated = current.details?.copy(itemList = itemList ?: arrayListOf())
                    TaxCalculator.isLoading.value = true

                    current.copy(
                        details = updated,
                        shouldShowItemSelection = selected != 0,
                        selectedItemCount = selected
                    )
                }

                is InvoiceEvent.IsInvoicePaid -> {
                    val updated = current.details?.copy(markInvoiceAsPaid = event.isPaid)
                    current.copy(details = updated)
                }

                is InvoiceEvent.HSNValueUpdate -> {
                    val itemList: ArrayList<ItemDetails?>? = current.details?.itemList
                    itemList?.let {
                        // The HSN change is made in the shared list in place; the state itself is
                        // only copied.
                        val item = itemList[event.itemPos]?.copy(hsn = event.hsn)
                        itemList.removeAt(event.itemPos)
                        itemList.add(event.itemPos, item)
                    }
                    current.copy()
                }

                is InvoiceEvent.UpdateItemScroll -> current.copy(shouldUpdateItemScroll = false)
            }
        }
    }

    /**
     * Each tax change updates one summary field and clears only that field's error;
     * TaxableTypeChanged has no error to clear.
     */
    fun handleTaxIntent(event: TaxChange) {
        summaryState.update { current ->
            when (event) {
                is TaxChange.TaxableTypeChanged -> {
                    current.copy(
                        isTaxable = event.isTaxable
                    )
                }

                is TaxChange.TaxChanged -> {
                    current.copy(
                        taxId = event.taxID,
                        fieldError = current.fieldError.copy(taxError = null)
                    )
                }

                is TaxChange.TaxAuthorityChanged -> {
                    current.copy(
                        taxAuthorityName = event.taxAuthority,
                        fieldError = current.fieldError.copy(taxAuthorityError = null)
                    )
                }

                is TaxChange.TaxExemptionChanged -> {
                    current.copy(
                        taxExemptionCode = event.taxExemption,
                        fieldError = current.fieldError.copy(taxExemptionError = null)
                    )
                }
            }
        }
    }

    /**
     * Drops the edit id and all form state, then loads fresh details; isEdit goes back to the
     * InvoiceUiState default.
     */
    fun resetForm() {
        invoiceId = null
        uiState.value = InvoiceUiState()
        viewModelScope.launch { loadDetailsCoroutine() }
    }

    /**
     * Example: an item removed at position 5 from a list now holding 3 goes back at index 3, the
     * end; a null or negative position appends. Both deleted-item fields are cleared even when
     * there was nothing to restore.
     */
    fun addItem() {
        uiState.update { current ->
            val itemList = current.details?.itemList ?: ArrayList()
            val deletedItem = current.deletedItem

            if (deletedItem != null) {
                val itemPos = deletedItem.itemPos
                if (itemPos != null && itemPos >= 0) {
                    val index = kotlin.math.min(itemPos, itemList.size)
                    itemList.add(index, deletedItem)
                } else {
                    itemList.add(deletedItem)
                }
            }

            current.copy(
                details = current.details?.copy(itemList = itemList),
                deletedItem = null,
                restoreDeletedItem = false
            )
        }
    }

    /**
     * Sets item.taxID in place from the invoice's tax settings, and only when GST is enabled;
     * other regions leave it unchanged.
     */
    fun applyDefaultNote(item: ItemDetails, invoice: Invoice?) {
        if (isGstEnabled()) {
            when (preferenceRepo.getTaxRegion()) {
                Country.india, Country.australia -> {
                    // India and Australia: the invoice tax id when not blank, otherwise the item's
                    // previous tax id.
                    item.taxID = if (!invoice?.taxId.isNullOrBlank()) invoice?.taxId else item.previousTaxId
                }
                Country.saudiarabia -> {
                    // Saudi Arabia: the invoice tax only when both invoice and item are taxable,
                    // else no tax.
                    item.taxID = if (invoice?.isTaxable == true && item.isTaxable) invoice.taxId else null
                }
                Country.uae -> {
                    // UAE: the item's tax preference whose specification matches the supply type
                    // of the customer's place of contact, or else the invoice's place of supply;
                    // no match gives null.
                    item.taxID = item.itemTaxPreferences?.find { it.taxSpecification == resolveSupplyType(invoice?.customerDetails?.placeOfContact ?: invoice?.placeOfSupplyId) }?.taxID
                }
                else -> {}
            }
        }



    }

    /**
     * Each of these builds one helper around this view model and runs its suspending work.
     */
    private suspend fun loadDetailsCoroutine() = LoadDetailsCoroutine(this).invoke()

    private suspend fun updateTaxDetailsCoroutine() = UpdateTaxDetailsCoroutine(this).run()

    private suspend fun saveUiStateCoroutine() = SaveUiStateCoroutine(this).run()

    /**
     * A picked customer: the id is stored at once and its details load as result code 2. The same
     * customer again is not reloaded.
     */
    fun getCustomerDetailsById(contactId: String?) {
        if (contactId == null || state.value.details?.customerDetails?.contactId == contactId) return
        uiState.update { it.copy(details = it.details?.copy(customerDetails = CustomerDetails(contactId = contactId))) }
        sendApiRequest(2, true) { invoiceRepo.fetchContactDetails(contactId) }
    }

    fun clearError() {
        // Clears both the user message and the API error.
        uiState.update { it.copy(userMessage = null, apiState = it.apiState.copy(errorState = null)) }
    }

    fun toggleMarkAsPaid(isPaid: Boolean) = handleIntent(InvoiceEvent.IsInvoicePaid(isPaid))

    fun handleTransactionNumber(transactionNumber: String) =
        handleIntent(InvoiceEvent.TransactionNumberChanged(transactionNumber))

    /**
     * The number dialog's choice is saved as the organisation's number settings; the answer
     * arrives as result code 5.
     */
    fun handleTransactionNumberDialog(transactionNumber: TransactionNumberDetails) {
        UpdateTransactionNumberCoroutine(this, transactionNumber).run()
    }

    // The screen's fields, each handed on as its InvoiceEvent
    fun handleDate(transactionDate: String) = handleIntent(InvoiceEvent.TransactionDateChanged(transactionDate))

    fun handleDueDate(dueDate: String) = handleIntent(InvoiceEvent.DueDateChanged(dueDate))

    fun handleNotes(customerNotes: String) = handleIntent(InvoiceEvent.CustomerNotesChanged(customerNotes))

    fun handleTerms(termsAndConditions: String) = handleIntent(InvoiceEvent.TermAndConditionsChanged(termsAndConditions))

    fun onEvent(event: InvoiceEvent) = handleIntent(event)

    /**
     * Puts the last removed item back where it was.
     */
    fun undoRemovedItem() = addItem()

    /**
     * The first call shows the item selection; with it shown, the selected items are removed.
     */
    fun resetItems() = RemoveAllItemsAction(state.value, this).invoke()

    /**
     * Validates the form and saves the invoice (result code 4).
     */
    fun generate() {
        // Runs in viewModelScope, so a save still running is cancelled when the view model is
        // cleared.
        viewModelScope.launch { SaveInvoiceCoroutine(this@InvoiceCreationViewModel).invoke() }
    }

    companion object {
        /**
         * Example: "entity_level" with isInclusiveTax true gives false and with false gives true;
         * "exclusive" gives true; any other type or a null invoice gives false.
         */
        fun isExclusive(invoice: Invoice?): Boolean {
            return if (invoice?.salesTaxType == "entity_level") {
                !invoice.isInclusiveTax
            } else {
                invoice?.salesTaxType == "exclusive"
            }
        }

    }

    /**
     * Asks the screen to open the item list; the screen collects it for as long as it is shown.
     */
    val invoiceAccessEvent = MutableSharedFlow<Unit>()
}
