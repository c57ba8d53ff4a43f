/*
 * Keeps the state of an invoice being created. It holds the InvoiceSummary model in
 * transactionDetails, and Compose snapshots of the main screen, the business and client forms and
 * the item sheet. Screen events arrive through onMainScreenEvent, onItemEvent and updateDetails.
 * Each event replaces one of the screen-state objects with a copy. The save events (ClearItem,
 * ClearTerms, ClearContact, ClearAddress) validate a form and write its errors back. Only when
 * every check passes do they copy values into transactionDetails and launch a save job in
 * viewModelScope. transactionDetails is filled by loadFromPreferences, which must run before
 * anything that reads it. Item rows live in two lists matched by index: transactionDetails.items
 * and the screen rows, and refreshItems rebuilds the second from the first.
 */
package ui.transaction

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.zoho.AppDelegate
import com.zoho.invoicegenerator.R

import java.math.BigDecimal
import java.util.regex.Pattern

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import app.invoice.events.CompanyProfileEvent
import app.invoice.events.ItemTaxEvent
import app.invoice.events.TransactionEvent
import model.InvoiceItem
import app.model2.InvoiceSummary
import app.prefs.getInvoiceGeneratedNumber as getAppOpenCount
import app.prefs.getPreferences
import app.prefs.getCurrencyPosition
import ui.transaction.savedDatePattern as getDateFormat
import app.prefs.getInvoiceEdition
import app.prefs.getNextTransactionNumber
import app.prefs.getTransactionNumberPrefix
import app.prefs.isAutoGenerateTransactionNumber
import app.prefs.putValue
import app.prefs.setNextTransactionNumber as saveNextTransactionNumber
import ui.invoice.preview.InvoicePreviewController
import app.navigation.SetupRoutes as Screen
import app.navigation.SetupRoutes
import taxes.IgstTax
import taxes.TaxDetails
import app.tax.ArabTax
import app.tax.IndianGstTax
import app.invoice.support.AmountCalculator as TotalsCalculator
import app.company.details.CompanyDetailsScreenData
import app.company.details.ItemDetailsScreenData
import app.company.details.TransactionDetailsScreenData
import app.settings.ui.DateUtils.convertDateFormat
import app.settings.ui.NumberFormatUtil.formatNumber as formatAmount
import app.settings.ui.DateUtils.getDateFormatPattern as getDatePattern
import utils.hasItemTax
import app.settings.ui.isNotBlankString
import utils.isSpecialCharacterFound
import app.settings.ui.NumberFormatUtil.isNonZeroNumber as isValidNumber
import app.settings.ui.AppticsHelper.logAnalyticsEvent
import app.settings.ui.NumberFormatUtil.toBigDecimalOrZero
import app.validation.ValidationResult
import validation.validateTaxRate

/**
 * One instance serves the transaction screens. The getters, aliases and DetailsState adapters near
 * the end let those screens and the navigation graph reach the same state under other names.
 */
class TransactionViewModel : ViewModel() {

    /**
     * Assigned only in loadFromPreferences. Reading it earlier throws
     * UninitializedPropertyAccessException, so callers that may run first check
     * hasTransactionDetails.
     */
    lateinit var transactionDetails: InvoiceSummary

    /**
     * A null or negative value makes the next successful ClearItem append a new InvoiceItem. A
     * value of 0 or more makes it edit that row of transactionDetails.items in place.
     */
    var itemIndex: Int? = null

    var isSaved = false

    // When set, the stored transaction number is kept on the next reload instead of the generated one
    var keepTransactionNumber = false

    /**
     * loadDetails copies the business block into the business form only while this is false.
     * finishCompanyDetails also sets it, which stops that copy.
     */
    var initialized = false

    var isDeleted = false

    var isLoading = false

    /**
     * This field also backs pdfFilePath, so clearing it in navigateBack clears the stored file
     * path too.
     */
    var lastErrorArg: String? = null

    var lastError: String? = null

    // The PDF request's error message, shown by the preview screen
    var lastInvoiceNumber: String? = null

    var reviewPromptShown = false

    var reviewPromptCounter = 0

    var selectedTemplate: String? = null

    var mDataSource: InvoicePreviewController? = null

    /**
     * Every change replaces the whole object through copy, so Compose observers see a new value.
     * The nested MutableState fields and the row list are the exceptions: they are changed in
     * place.
     */
    var mainScreenData by mutableStateOf(TransactionDetailsScreenData())
        private set

    /**
     * This is the editable draft of the business form, separate from mainScreenData.orgDetails.
     * saveCompanyDetails copies it into the model only after it passes validation.
     */
    var businessDetails by mutableStateOf(CompanyDetailsScreenData())
        private set

    /**
     * This is the client form's draft. It reaches transactionDetails.buyerDetails only through
     * saveCompanyDetails.
     */
    var clientDetails by mutableStateOf(CompanyDetailsScreenData())
        private set

    /**
     * This is the item sheet's draft. ClearItem validates it and writes it into
     * transactionDetails.items.
     */
    var itemDetails by mutableStateOf(ItemDetailsScreenData())

    /**
     * A Channel created without a capacity is a rendezvous channel, so send suspends until a
     * collector takes the signal. receiveAsFlow hands each signal to only one collector.
     */
    internal val itemEventChannel = Channel<Signal>()
    val eventFlow = itemEventChannel.receiveAsFlow()

    /**
     * This channel follows the same rendezvous rule: each signal reaches a single collector of
     * snackbarFlow.
     */
    internal val transactionEventChannel = Channel<Signal>()
    val snackbarFlow = transactionEventChannel.receiveAsFlow()

    val dismissLiveData = MutableLiveData<Boolean>()
    /**
     * Starts as false. The isSaving property treats only an exact true as a save in progress, so
     * null counts as not saving.
     */
    val isProcessingLiveData = MutableLiveData(false)

    /**
     * Builds a fresh CompanyDetailsScreenData from the listed fields only. Every other field, such
     * as the error messages and requestFocus, takes the constructor's default. The caller
     * therefore gets a form with no errors shown.
     */
    fun withDefaultCountry(
        details: CompanyDetailsScreenData,
        context: Context
    ): CompanyDetailsScreenData {
        val copiedDetails = CompanyDetailsScreenData(
            companyName = details.companyName,
            userName = details.userName,
            orgEdition = details.orgEdition,
            country = details.country,
            city = details.city,
            state = details.state,
            placeOfSupply = details.placeOfSupply,
            street = details.street,
            zipCode = details.zipCode,
            selectedDateFormat = details.selectedDateFormat,
            selectedDateSeparator = details.selectedDateSeparator,
            gstInNumber = details.gstInNumber
        )
        // A country that is already filled is kept as it is. Only a null or blank one is replaced
        // from the edition.
        var resolvedCountry = details.country
        if (resolvedCountry.isNullOrBlank()) {
            // For example, edition 2 with a blank country gives "Saudi Arabia". Edition 0, or any
            // value other than 1 to 3, gives an empty string.
            resolvedCountry = when (getInvoiceEdition(context)) {
                1 -> "India"
                2 -> "Saudi Arabia"
                3 -> "United Arab Emirates"
                else -> ""
            }
        }
        return copiedDetails.copy(country = resolvedCountry)
    }

    /**
     * This is safe to call on every screen start. The model is built from preferences only once,
     * and the business form is seeded only on the first call.
     */
    fun loadDetails(mContext: Context) {
        if (!hasTransactionDetails()) {
            loadFromPreferences(mContext)
        }
        if (!initialized) {
            // The prefill must come first: the next line reads mainScreenData.orgDetails, which
            // prefillBusinessDetails has just rebuilt from the model.
            prefillBusinessDetails()
            businessDetails = withDefaultCountry(mainScreenData.orgDetails.value, mContext)
            initialized = true
        }
    }

    /**
     * The error fields and the dismiss signal are reset on every call. Navigation to Home happens
     * only when item selection mode is off, so a back press in selection mode only clears state.
     */
    fun navigateBack(navController: NavController) {
        lastError = null
        lastErrorArg = null
        dismissLiveData.value = null
        val route = Screen.Home.route
        if (!isSelectionMode()) {
            navController.navigate(route, null)
        }
    }

    /**
     * With deleteAll, both lists are emptied. Otherwise the rows that are not selected are kept.
     * This relies on screen row i and model item i being the same item. For example, screen rows
     * [A selected, B, C selected] leave the model holding only B.
     */
    fun deleteItems(deleteAll: Boolean) {
        if (deleteAll) {
            mainScreenData.items.clear()
            transactionDetails.items.clear()
        } else {
            val remainingItems = ArrayList<InvoiceItem>()
            mainScreenData.items.forEachIndexed { index, item ->
                if (!item.isSelected.value) {
                    remainingItems.add(transactionDetails.items[index])
                }
            }
            transactionDetails.items.clear()
            transactionDetails.items.addAll(remainingItems)
            // The screen rows are rebuilt from the trimmed model. The new rows start unselected,
            // so the old selection flags are gone.
            refreshItems()
        }
        // With no rows left, the tax summary and the items block are hidden.
        if (mainScreenData.items.isEmpty()) {
            mainScreenData = mainScreenData.copy(
                canShowVatSummary = mutableStateOf(false),
                canShowItemDetails = mutableStateOf(false)
            )
        }
        // Dropping deletedItem means an undo offered for an earlier swipe delete cannot bring a
        // row back after a bulk delete.
        mainScreenData = mainScreenData.copy(deletedItem = null)
    }

    /**
     * Runs only when numbers are generated automatically. It increments the stored next number and
     * saves it. It also puts the prefixed number on the model (when loaded) and on the screen.
     */
    fun increaseTransactionNumber(mContext: Context) {
        if (isAutoGenerateTransactionNumber(mContext)) {
            // A leading "1" keeps the zero padding of the number while it is incremented
            var nextNumber = ("1" + getNextTransactionNumber(mContext)).toBigDecimalOrZero()
                .add(BigDecimal.ONE).toString().substring(1)
            // A carry past the leading 1 leaves only zeros. For example, "99" becomes "199", then
            // 200, then "00", which is zero, so it becomes "100". A normal case: "0009" becomes
            // "10009", then 10010, then "0010".
            if (nextNumber.toBigDecimalOrZero() == BigDecimal.ZERO) {
                nextNumber = "1$nextNumber"
            }
            saveNextTransactionNumber(mContext, nextNumber, null)
            if (hasTransactionDetails()) transactionDetails.invoiceNumber = getTransactionNumberPrefix(mContext) + nextNumber
            mainScreenData = mainScreenData.copy(
                transactionNumber = getTransactionNumberPrefix(mContext) + nextNumber
            )
            val editor = mContext.getPreferences().edit()
            // Clearing this flag stops loadFromPreferences from incrementing the number again on a
            // later load.
            editor.putValue("should_increase_next_txn_number", false)
            editor.apply()
        }
    }

    fun isSelectionMode(): Boolean = mainScreenData.shouldShowItemSelection.value

    /**
     * This checks the lateinit backing field without reading it, so it never throws.
     */
    fun hasTransactionDetails(): Boolean = ::transactionDetails.isInitialized

    fun onClientEvent(clientEvent: CompanyProfileEvent) {
        updateDetails(clientEvent, true)
    }

    fun onCompanyEvent(companyEvent: CompanyProfileEvent) {
        updateDetails(companyEvent, false)
    }

    /**
     * Field events change one field of the client draft or the business draft. A client
     * UserNameChanged also overwrites the client's company name with the user name. The two Clear
     * events are save requests instead.
     */
    fun updateDetails(event: CompanyProfileEvent, isClient: Boolean) {
        val details = if (isClient) clientDetails else businessDetails
        val updatedDetails = when (event) {
            is CompanyProfileEvent.CompanyNameChanged -> details.copy(companyName = event.companyName)
            is CompanyProfileEvent.UserNameChanged -> details.copy(userName = event.userName, companyName = if (isClient) event.userName else details.companyName)
            is CompanyProfileEvent.CountryChanged -> details.copy(country = event.country)
            is CompanyProfileEvent.CityChanged -> details.copy(city = event.city)
            is CompanyProfileEvent.StreetNameChanged -> details.copy(street = event.street)
            is CompanyProfileEvent.ZipCodeChanged -> details.copy(zipCode = event.zipCode)
            is CompanyProfileEvent.StateChanged -> details.copy(state = event.state)
            is CompanyProfileEvent.PlaceOfSupplyChanged -> details.copy(placeOfSupply = event.placeOfSupply)
            is CompanyProfileEvent.DateFormatChanged -> details.copy(selectedDateFormat = event.dateFormat)
            is CompanyProfileEvent.DateSeparatorChanged -> details.copy(selectedDateSeparator = event.dateSeparator)
            is CompanyProfileEvent.GSTinNumberChanged -> details.copy(gstInNumber = event.gstInNumber)
            is CompanyProfileEvent.ClearContact -> {
                // check throws IllegalStateException when ClearContact comes from the client form.
                // ClearContact may only save the business form.
                check(!isClient) { "Business details must be saved from the Business form" }
                saveCompanyDetails(false)
                // Returning here skips the assignment below, which would otherwise overwrite the
                // errors that saveCompanyDetails has just written.
                return
            }
            is CompanyProfileEvent.ClearAddress -> {
                // ClearAddress is the reverse case: it throws unless it comes from the client
                // form, and it saves the client.
                check(isClient) { "Customer details must be saved from the Customer form" }
                saveCompanyDetails(true)
                return
            }
        }
        if (isClient) clientDetails = updatedDetails
        else businessDetails = updatedDetails
    }

    fun onItemEvent(itemEvent: ItemTaxEvent) {
        when (itemEvent) {
            is ItemTaxEvent.ItemNameChanged -> {
                itemDetails = itemDetails.copy(itemName = itemEvent.itemName)
            }

            is ItemTaxEvent.ItemPriceChanged -> {
                itemDetails = itemDetails.copy(itemPrice = itemEvent.itemPrice)
            }

            is ItemTaxEvent.ItemQuantityChanged -> {
                // A null quantity is stored as "0.0", so the field is never null. Validation then
                // rejects or accepts that text like any typed value.
                itemDetails = itemDetails.copy(itemQuantity = mutableStateOf(itemEvent.itemQuantity ?: "0.0"))
            }

            is ItemTaxEvent.HSNChanged -> {
                itemDetails = itemDetails.copy(
                    indianGSTTax = itemDetails.indianGSTTax.copy(hsn = itemEvent.hsn)
                )
            }

            is ItemTaxEvent.GSTChanged -> {
                itemDetails = itemDetails.copy(
                    indianGSTTax = itemDetails.indianGSTTax.copy(gst = itemEvent.gst)
                )
            }

            is ItemTaxEvent.IGSTChanged -> {
                itemDetails = itemDetails.copy(
                    indianGSTTax = itemDetails.indianGSTTax.copy(gst = itemEvent.iGst)
                )
            }

            is ItemTaxEvent.TaxChanged -> {
                val updatedItemDetails = when {
                    itemEvent.isCess -> itemDetails.copy(indianGSTTax = itemDetails.indianGSTTax.copy(igst = itemEvent.tax))
                    else -> itemDetails.copy(arabTax = itemDetails.arabTax.copy(tax = itemEvent.tax))
                }
                itemDetails = updatedItemDetails
            }

            is ItemTaxEvent.HSNLabelChanged -> {
                itemDetails = itemDetails.copy(
                    indianGSTTax = itemDetails.indianGSTTax.copy(hsnLabel = itemEvent.hsnLabel)
                )
            }

            is ItemTaxEvent.ClearItem -> {
                val edition = getInvoiceEdition(null)
                val itemName = itemDetails.itemName
                val nameValidation = if (!itemName.isNullOrBlank()) {
                    // trim with this predicate strips spaces and control characters from both
                    // ends. The special-character check uses the trimmed name, but the 500 limit
                    // counts the untrimmed text. For example, 498 letters plus three trailing
                    // spaces fail.
                    val name = itemName.trim { it <= ' ' }
                    when {
                        isSpecialCharacterFound(name) -> ValidationResult(false, R.string.special_character_warning)
                        itemName.length > 500 -> ValidationResult(false, R.string.item_name_exceed_warning)
                        else -> ValidationResult(true)
                    }
                } else {
                    ValidationResult(false, R.string.item_name_empty)
                }
                val itemPrice = itemDetails.itemPrice
                // An empty price is reported before a malformed one, so only one of the two
                // messages is shown at a time.
                val priceValidation = when {
                    itemPrice.isNullOrBlank() -> ValidationResult(false, R.string.item_rate_empty_error)
                    !isValidNumber(itemPrice, false) -> ValidationResult(false, R.string.item_rate_invalid_value_error)
                    else -> ValidationResult(true)
                }
                val itemQuantity = itemDetails.itemQuantity.value
                val quantityValidation = when {
                    itemQuantity.isNullOrBlank() -> ValidationResult(false, R.string.item_quantity_empty)
                    !isValidNumber(itemQuantity, false) -> ValidationResult(false, R.string.item_quantity_invalid_value)
                    else -> ValidationResult(true)
                }
                var isGstVatValid = ValidationResult(true)
                var isIgstValid = ValidationResult(true)
                var isTaxValid = ValidationResult(true)
                var isHsnValid = ValidationResult(true)
                // Edition 1 checks the gst and igst rates and an HSN of at most 8 characters. Any
                // other non-zero edition checks only the single tax field. Edition 0 leaves all
                // four tax results valid.
                if (edition == 1) {
                    isGstVatValid = validateTaxRate(itemDetails.indianGSTTax.gst)
                    isIgstValid = validateTaxRate(itemDetails.indianGSTTax.igst)
                    // A null HSN counts as length 0. For example, "12345678" passes and
                    // "123456789" fails.
                    isHsnValid = if ((itemDetails.indianGSTTax.hsn?.length ?: 0) > 8) {
                        ValidationResult(
                            false,
                            R.string.hsn_sac_value_limit_exceed_error
                        )
                    } else ValidationResult(true)
                } else if (edition != 0) {
                    val tax = itemDetails.arabTax.tax
                    // Leaving the tax empty is allowed. Only text that is filled in and fails the
                    // number check is flagged.
                    isTaxValid = if (tax.isNullOrBlank()) {
                        ValidationResult(true)
                    } else {
                        if (!isValidNumber(tax, false)) ValidationResult(
                            false,
                            R.string.tax_invalid_value
                        )
                        else ValidationResult(true)
                    }
                }
                // Any one of the seven failed results blocks the save. The draft stays open with
                // requestFocus set.
                val hasErrors = listOf(nameValidation, priceValidation, quantityValidation, isGstVatValid, isIgstValid, isTaxValid, isHsnValid).any {
                    !it.successful
                }
                // The results are written back on every attempt, valid or not, so errors from an
                // earlier attempt are replaced by the current ones.
                itemDetails = itemDetails.copy(
                    itemNameError = nameValidation.errorMessage,
                    itemPriceError = priceValidation.errorMessage,
                    itemQuantityError = quantityValidation.errorMessage,
                    requestFocus = mutableStateOf(hasErrors),
                    indianGSTTax = itemDetails.indianGSTTax.copy(
                        gstError = isGstVatValid.errorMessage,
                        igstError = isIgstValid.errorMessage,
                        hsnError = isHsnValid.errorMessage
                    ),
                    arabTax = itemDetails.arabTax.copy(taxError = isTaxValid.errorMessage)
                )

                if (!hasErrors) {
                    // The !! cannot fail here, because the same condition has just shown itemIndex
                    // is non-null and at least 0. For example, a null itemIndex counts as -1, so a
                    // new InvoiceItem is made.
                    val invoiceItem = if ((itemIndex ?: -1) >= 0) transactionDetails.items[itemIndex!!] else InvoiceItem()
                    invoiceItem.itemName = itemDetails.itemName
                    invoiceItem.quantity = itemDetails.itemQuantity.value.toBigDecimalOrZero()
                    invoiceItem.rate = itemDetails.itemPrice.toBigDecimalOrZero()

                    if (edition == 1) {
                        val taxDetails = invoiceItem.taxDetails ?: TaxDetails().also {
                            it.hsnLabel = "HSN"
                        }
                        invoiceItem.taxDetails = taxDetails
                        taxDetails.hsn = itemDetails.indianGSTTax.hsn

                        invoiceItem.taxDetails?.apply {
                            hsnLabel = itemDetails.indianGSTTax.hsnLabel
                        }

                        // With taxType 1, the whole rate goes into cgst. Otherwise half goes into
                        // cgst and half into sgst. refreshItems doubles cgst back for display.
                        if (itemDetails.indianGSTTax.taxType == 1) {
                            invoiceItem.taxDetails?.apply {
                                cgst = itemDetails.indianGSTTax.gst?.toBigDecimalOrNull()
                            }
                        } else {
                            // The rate is split equally between the two halves of the tax
                            val halfRate = itemDetails.indianGSTTax.gst?.toBigDecimalOrNull()?.divide(
                                BigDecimal(2)
                            )
                            invoiceItem.taxDetails?.apply {
                                cgst = halfRate
                                sgst = halfRate
                            }
                        }
                        invoiceItem.taxDetails?.apply {
                            igst = itemDetails.indianGSTTax.igst?.toBigDecimalOrNull()
                        }
                        invoiceItem.taxDetails?.apply {
                            taxType = itemDetails.indianGSTTax.taxType
                        }

                        // The analytics event fires only when the label differs from the default
                        // "HSN".
                        val isHsnModified = itemDetails.indianGSTTax.hsnLabel != "HSN"
                        if (isHsnModified) {
                            val properties = HashMap<String, Any>()
                            properties["HSN Label"] = itemDetails.indianGSTTax.hsnLabel
                            logAnalyticsEvent("hsn_label_changed", "item_details", properties)
                        }
                    } else if (edition != 0) {
                        // Editions other than 0 and 1 keep the tax rate in IgstTax.amount. An
                        // IgstTax is created if the item has none.
                        val igstTax = invoiceItem.igstTax ?: IgstTax()
                        invoiceItem.igstTax = igstTax
                        igstTax.amount = itemDetails.arabTax.tax?.toBigDecimalOrNull()
                    }

                    if (itemDetails.indianGSTTax.gst.isNotBlankString() || itemDetails.indianGSTTax.igst.isNotBlankString() || itemDetails.arabTax.tax.isNotBlankString())
                        logAnalyticsEvent("tax_added", "item_details", null)

                    // Only a new item is appended. An edited row is already in the list, because
                    // it was changed through its reference.
                    if ((itemIndex ?: -1) < 0) {
                        transactionDetails.items.add(invoiceItem)
                    }
                    // The screen rows are rebuilt so the new or changed item appears. The
                    // item-update signal is posted before the save job is launched.
                    refreshItems()
                    itemsUpdateEvent.value = true
                    // The job runs in viewModelScope, so it is cancelled when this ViewModel is
                    // cleared.
                    viewModelScope.launch {
                        SaveItemDetailsJob(this@TransactionViewModel).run()
                    }
                }

            }
        }
    }

    fun onMainScreenEvent(mainScreenEvent: TransactionEvent) {
        when (mainScreenEvent) {
            is TransactionEvent.ClearNotes -> {
                // ClearNotes re-reads the main screen's business block from the model. Edits in
                // progress on that block are replaced.
                prefillBusinessDetails()
            }

            is TransactionEvent.TransactionNumberUpdated -> {
                mainScreenData = mainScreenData.copy(transactionNumber = mainScreenEvent.transactionNumber)
            }

            is TransactionEvent.TransactionDateUpdated -> {
                mainScreenData = mainScreenData.copy(transactionDate = mainScreenEvent.transactionDate)
            }

            is TransactionEvent.DueDateUpdated -> {
                mainScreenData = mainScreenData.copy(dueDate = mainScreenEvent.dueDate)
            }

            is TransactionEvent.DiscardChanges -> {
                // DiscardChanges rebuilds the main screen's client block from
                // transactionDetails.buyerDetails.
                prefillClientDetails()
            }

            is TransactionEvent.ClearGlobalTax -> {
                refreshItems()
            }

            is TransactionEvent.CustomerNotesUpdated -> {
                mainScreenData = mainScreenData.copy(customerNotes = mainScreenEvent.customerNotes)
            }

            is TransactionEvent.GlobalTaxUpdated -> {
                mainScreenData = mainScreenData.copy(globalTax = mainScreenEvent.globalTax)
            }

            is TransactionEvent.TermsAndConditionsUpdated -> {
                mainScreenData = mainScreenData.copy(termsAndConditions = mainScreenEvent.termsAndConditions)
            }

            is TransactionEvent.UpdateTransactionDetails -> {
                // If the model is already loaded, this only re-prefills the screen from it.
                // Nothing is read again from preferences except the numbering settings.
                loadFromPreferences(mainScreenEvent.mContext)
            }

            is TransactionEvent.CurrencyChanged -> {
                mainScreenData = mainScreenData.copy(currencyPosition = mainScreenEvent.currency)
            }

            is TransactionEvent.ChangeTransactionEdition -> {
                refreshItems()
            }

            is TransactionEvent.TotalLabelChanged -> {
                mainScreenData = mainScreenData.copy(totalLabel = mainScreenEvent.totalLabel)
            }

            is TransactionEvent.SubTotalLabelChanged -> {
                mainScreenData = mainScreenData.copy(subTotalLabel = mainScreenEvent.subTotalLabel)
            }

            is TransactionEvent.GlobalTaxLabelChanged -> {
                mainScreenData = mainScreenData.copy(globalTaxLabel = mainScreenEvent.globalTaxLabel)
            }

            is TransactionEvent.ClearTerms -> {
                // ClearTerms validates the whole invoice before saving. The limits are 50
                // characters for the number and labels, 50000 for notes and 10000 for terms.
                val transactionNumber = mainScreenData.transactionNumber
                val numberValidation = if ((transactionNumber?.length ?: 0) > 50) {
                    ValidationResult(false, R.string.transaction_number_exceeds_length_error)
                } else {
                    ValidationResult(true)
                }
                val globalTax = mainScreenData.globalTax
                val globalTaxValidation = if (!globalTax.isNullOrBlank()) {
                    // An empty global tax is allowed. Only text that is filled in and fails the
                    // number check is an error.
                    if (!isValidNumber(globalTax, false)) {
                        ValidationResult(false, R.string.tax_invalid_value)
                    } else {
                        ValidationResult(true)
                    }
                } else {
                    ValidationResult(true)
                }
                val customerNotes = mainScreenData.customerNotes
                val notesValidation = when {
                    (customerNotes?.length ?: 0) > 50000 -> ValidationResult(false, R.string.createinvoice_exceedslength_notes)
                    isSpecialCharacterFound(customerNotes) -> ValidationResult(false, R.string.special_character_warning)
                    else -> ValidationResult(true)
                }
                val termsAndConditions = mainScreenData.termsAndConditions
                val termsValidation = when {
                    (termsAndConditions?.length ?: 0) > 10000 -> ValidationResult(false, R.string.createinvoice_exceedslength_terms)
                    isSpecialCharacterFound(termsAndConditions) -> ValidationResult(false, R.string.special_character_warning)
                    else -> ValidationResult(true)
                }
                val transactionState = mainScreenData
                // Only the first failing form-level check is reported, in this order. For example,
                // with a blank business name and no items, the user sees only
                // business_details_error.
                val formValidation = when {
                    transactionState.orgDetails.value.companyName.isNullOrBlank() ->
                        ValidationResult(false, R.string.business_details_error)
                    transactionState.clientDetails.value.companyName.isNullOrBlank() ->
                        ValidationResult(false, R.string.client_details_error, "customer")
                    transactionState.items.isEmpty() ->
                        ValidationResult(false, R.string.no_line_item_error, "item")
                    (transactionState.dueDate?.length ?: 0) > 50 ->
                        ValidationResult(false, R.string.due_date_exceeds_length_error)
                    (transactionState.transactionDate?.length ?: 0) > 50 ->
                        ValidationResult(false, R.string.transaction_date_exceeds_length_error)
                    (transactionState.subTotalLabel?.length ?: 0) > 50 ->
                        ValidationResult(false, R.string.createinvoice_exceedslength_subtotal_label)
                    (transactionState.totalLabel?.length ?: 0) > 50 ->
                        ValidationResult(false, R.string.createinvoice_exceedslength_total_label)
                    (transactionState.globalTaxLabel?.length ?: 0) > 50 ->
                        ValidationResult(false, R.string.createinvoice_exceedslength_tax_name)
                    else -> ValidationResult(true)
                }
                val hasErrors = listOf(numberValidation, formValidation, globalTaxValidation, notesValidation, termsValidation).any {
                    !it.successful
                }
                val formError = formValidation.errorMessage
                mainScreenData = mainScreenData.copy(
                    transactionNumberError = numberValidation.errorMessage,
                    globalTaxError = globalTaxValidation.errorMessage,
                    customerNotesError = notesValidation.errorMessage,
                    termsAndConditionsError = termsValidation.errorMessage,
                    dialogError = formError,
                    shouldShowErrorDialog = mutableStateOf(hasErrors && formError != null),
                    errorEntity = formValidation.errorEntity,
                    requestFocus = mutableStateOf(hasErrors && formValidation.errorMessage == null)
                )
                // Of all the failures, only a transaction number error is sent to analytics, with
                // its resolved message text.
                if (hasErrors) {
                    val numberError = numberValidation.errorMessage
                    if (numberError != null) {
                        val properties = HashMap<String, Any>()
                        val applicationContext = AppDelegate.getInstance().applicationContext
                        properties["Error_Message"] = applicationContext.getString(numberError)
                        logAnalyticsEvent("error", "transaction_creation", properties)
                    }
                } else {
                    // This point is reached only when all five checks pass. The screen's values
                    // then overwrite the model's header fields.
                    transactionDetails.invoiceNumber = mainScreenData.transactionNumber
                    transactionDetails.issueDate = mainScreenData.transactionDate
                    transactionDetails.dueDate = mainScreenData.dueDate
                    transactionDetails.terms = mainScreenData.termsAndConditions
                    transactionDetails.notes = mainScreenData.customerNotes
                    transactionDetails.currencyPosition = mainScreenData.currencyPosition
                    transactionDetails.totalLabel = mainScreenData.totalLabel ?: ""
                    transactionDetails.subtotalLabel = mainScreenData.subTotalLabel ?: ""
                    // Edition 0 stores the global tax. Editions other than 0 and 3 store per-tax
                    // amounts. Editions 2 and 3 also store the VAT breakdown and totals, so
                    // edition 2 gets both sets. The values are read from TotalsCalculator as it
                    // currently holds them.
                    if (getInvoiceEdition(null) == 0) {
                        transactionDetails.globalTaxLabel = mainScreenData.globalTaxLabel
                        transactionDetails.globalTax = mainScreenData.globalTax?.toBigDecimalOrNull()
                        transactionDetails.globalTaxAmount = formatAmount(TotalsCalculator.getDiscountAmount())
                    } else if (getInvoiceEdition(null) != 3) {
                        transactionDetails.taxAmounts = TotalsCalculator.taxAmounts
                    }
                    if (getInvoiceEdition(null) == 3 || getInvoiceEdition(null) == 2) {
                        transactionDetails.taxRates = TotalsCalculator.vatBreakdown
                        transactionDetails.vatAmount = formatAmount(TotalsCalculator.vatAmount)
                        transactionDetails.totalAmount = formatAmount(TotalsCalculator.totalAmount)
                    }
                    // The save job is launched only after the model has been filled. It reads this
                    // ViewModel.
                    viewModelScope.launch {
                        SaveTransactionDetailsJob(this@TransactionViewModel).run()
                    }
                }
            }
        }
    }

    /**
     * Puts the last removed row back into both lists at the same index so they stay aligned, then
     * hides the undo snackbar. A second call does nothing because deletedItem is cleared.
     */
    fun restoreDeletedItem() {
        val deletedItem = mainScreenData.deletedItem
        if (deletedItem != null) {
            val position = deletedItem.itemPosition
            if (position != null) {
                // Put the item back at its old place, or at the end when the list got shorter
                mainScreenData.items.add(position.coerceAtMost(mainScreenData.items.size), deletedItem)
                // The model gets a fresh InvoiceItem built from the screen row. Both lists use the
                // same clamped position, so they stay matched.
                transactionDetails.items.add(position.coerceAtMost(transactionDetails.items.size), InvoiceItem(deletedItem))
            } else {
                mainScreenData.items.add(deletedItem)
                transactionDetails.items.add(InvoiceItem(deletedItem))
            }
        }
        // The undo flag is cleared even when there was nothing to restore.
        mainScreenData.restoreDeletedItem.value = false
        mainScreenData = mainScreenData.copy(deletedItem = null)
    }

    /**
     * Validates the client or business form and writes the errors back to that form. Only when
     * every check passes does it copy the values into the matching party of transactionDetails and
     * emit Refresh.
     */
    fun saveCompanyDetails(isClient: Boolean) {
        val details = if (isClient) clientDetails else businessDetails
        val companyName = details.companyName
        val placeOfSupply = details.placeOfSupply
        val state = details.state
        val edition = details.orgEdition
        val country = details.country
        val city = details.city
        val street = details.street
        val dateFormat = details.selectedDateFormat
        val gstInNumber = details.gstInNumber

        // A blank name gets a message that depends on the form. Special characters are checked on
        // the trimmed name, but the 100 limit counts the untrimmed text.
        val nameValidation = if (!companyName.isNullOrBlank()) {
            val trimmedName = companyName.trim { it <= ' ' }
            when {
                isSpecialCharacterFound(trimmedName) -> ValidationResult(false, R.string.special_character_warning)
                companyName.length > 100 -> ValidationResult(false, R.string.business_name_exceed_warning)
                else -> ValidationResult(true)
            }
        } else {
            ValidationResult(false, if (isClient) R.string.client_name_empty_error else R.string.org_name_empty_error)
        }

        // A null street passes both checks, because its length is taken as 0.
        val trimmedStreet = street?.trim { it <= ' ' }
        val streetValidation = when {
            isSpecialCharacterFound(trimmedStreet) -> ValidationResult(false, R.string.special_character_warning)
            (street?.length ?: 0) > 200 -> ValidationResult(false, R.string.addressDetails_exceedslength_address)
            else -> ValidationResult(true)
        }

        val trimmedCity = city?.trim { it <= ' ' }
        val cityValidation = if (isSpecialCharacterFound(trimmedCity)) {
            ValidationResult(false, R.string.special_character_warning)
        } else {
            ValidationResult(true)
        }

        // This stays valid for edition 0. Tax numbers are checked only for other editions.
        var gstInValidation = ValidationResult(true)

        val trimmedCountry = country?.trim { it <= ' ' }
        val countryValidation = when {
            isSpecialCharacterFound(trimmedCountry) -> ValidationResult(false, R.string.special_character_warning)
            (country?.length ?: 0) > 100 -> ValidationResult(
                false,
                if (isClient) R.string.country_exceedslength_address else R.string.business_location_exceedslength_address
            )
            else -> ValidationResult(true)
        }

        // The edition comes from the form's orgEdition, not from preferences.
        if (edition != 0) {
            val isIndianEdition = edition == 1
            val taxNumber = gstInNumber?.trim()
            // matches() must cover the whole string: two digits, then 13 letters or digits. For
            // example, "12ABCDEFGHIJKLM" passes. "AB1234567890123" fails in edition 1, but other
            // editions check only the length of 15.
            val matcher = Pattern.compile("[0-9]{2}[0-9a-zA-Z]{13}").matcher(taxNumber ?: "")
            // A blank tax number is accepted. A filled one must be exactly 15 characters after
            // trimming, otherwise the edition-specific message is shown.
            gstInValidation = if (!taxNumber.isNullOrBlank()) {
                if (taxNumber.length != 15) {
                    if (isIndianEdition) {
                        ValidationResult(false, R.string.gstin_alert_message)
                    } else {
                        ValidationResult(false, R.string.trn_alert_message)
                    }
                } else if (!matcher.matches() && isIndianEdition) {
                    logAnalyticsEvent("Invalid_GSTIN", "App_Validation", null)
                    ValidationResult(false, R.string.invalid_gstin_warning)
                } else {
                    ValidationResult(true)
                }
            } else {
                ValidationResult(true)
            }
        }

        val hasErrors = listOf(nameValidation, streetValidation, cityValidation, gstInValidation, countryValidation).any {
            !it.successful
        }
        // The errors go back to the same form the values came from. On failure, the early return
        // leaves transactionDetails untouched.
        val updatedDetails = details.copy(
            companyNameError = nameValidation.errorMessage,
            countryError = countryValidation.errorMessage,
            cityError = cityValidation.errorMessage,
            streetError = streetValidation.errorMessage,
            requestFocus = mutableStateOf(hasErrors),
            gstInNumberError = gstInValidation.errorMessage
        )
        if (isClient) clientDetails = updatedDetails
        else businessDetails = updatedDetails
        if (hasErrors) {
            return
        }

        // The buyer or seller object of the model is changed in place. No new party is created.
        val party = if (isClient) transactionDetails.buyerDetails else transactionDetails.sellerDetails
        party.name = details.companyName
        party.userName = details.userName
        party.country = country
        party.address = street
        party.city = city
        val applicationContext = AppDelegate.getInstance().applicationContext
        // The "choose state" placeholder text is saved as an empty state, so it never reaches the
        // invoice. Place of supply gets the same treatment below.
        party.state = if (state == applicationContext.getString(R.string.choose_state)) "" else state
        val stateContext = AppDelegate.getInstance().applicationContext
        party.placeOfSupply = if (placeOfSupply == stateContext.getString(R.string.choose_state)) "" else placeOfSupply
        party.zip = details.zipCode
        party.gstinNumber = gstInNumber

        // Only the business form carries the date format. Dates already on the screen are
        // converted from the pattern that getDateFormat returns to the chosen one, before the
        // choice is written.
        if (!isClient) {
            val formatContext = AppDelegate.getInstance().applicationContext
            if (dateFormat.isNotBlankString()) {
                if (mainScreenData.transactionDate.isNotBlankString()) {
                    val transactionDate = mainScreenData.transactionDate!!
                    val convertedDate = convertDateFormat(transactionDate, getDateFormat(formatContext), getDatePattern(dateFormat))
                    mainScreenData = mainScreenData.copy(transactionDate = convertedDate)
                }
                if (mainScreenData.dueDate.isNotBlankString()) {
                    val dueDate = mainScreenData.dueDate!!
                    val convertedDate = convertDateFormat(dueDate, getDateFormat(formatContext), getDatePattern(dateFormat))
                    mainScreenData = mainScreenData.copy(dueDate = convertedDate)
                }
            }
            val savedDateFormat = dateFormat ?: ""
            val savedDateSeparator = details.selectedDateSeparator ?: ""
            val preferencesContext = AppDelegate.getInstance().applicationContext
            // The format and separator are written to the file named "shared_preferences", read
            // through the application context.
            val sharedPreferences = preferencesContext.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putValue("date_format", savedDateFormat)
            editor.putValue("date_format_seperator", savedDateSeparator)
            editor.apply()
        }

        // Analytics fires only when a tax number is present and differs from the one shown in the
        // main screen's matching block, which means a new or changed number.
        if (edition != 0 && gstInNumber.isNotBlankString()) {
            val properties = HashMap<String, Any>()
            properties["Tax number"] = gstInNumber ?: ""
            if (isClient && gstInNumber != mainScreenData.clientDetails.value.gstInNumber) {
                logAnalyticsEvent("tax_details_added", "client_details", properties)
            } else if (!isClient && gstInNumber != mainScreenData.orgDetails.value.gstInNumber) {
                logAnalyticsEvent("tax_details_added", "business_details", properties)
            }
        }

        // Business and client saves both end by launching the same item save job as ClearItem.
        viewModelScope.launch {
            SaveItemDetailsJob(this@TransactionViewModel).run()
        }
    }

    /**
     * Unselects every row and leaves selection mode. The rows themselves are kept.
     */
    fun clearSelection() {
        for (item in mainScreenData.items) {
            item.isSelected.value = false
        }
        mainScreenData.shouldShowItemSelection.value = false
    }

    /**
     * Overwrites the main screen's client block from clientParty and clears all its errors.
     * canShowCompanyDetails is true only when the name is not blank.
     */
    fun prefillClientDetails() {
        // Errors are cleared and requestFocus is reset. Fields not passed to copy keep their
        // current screen values.
        val clientParty = transactionDetails.buyerDetails
        val currentDetails = mainScreenData.clientDetails.value
        val updatedDetails = currentDetails.copy(
            companyName = clientParty.name,
            companyNameError = null,
            userName = clientParty.userName,
            userNameError = null,
            orgEdition = getInvoiceEdition(null),
            country = clientParty.country,
            countryError = null,
            city = clientParty.city,
            cityError = null,
            state = clientParty.state,
            placeOfSupply = clientParty.placeOfSupply,
            street = clientParty.address,
            streetError = null,
            zipCode = clientParty.zip,
            requestFocus = mutableStateOf(false),
            canShowCompanyDetails = mutableStateOf(clientParty.name.isNotBlankString()),
            gstInNumber = clientParty.gstinNumber,
            gstInNumberError = null
        )

        mainScreenData = mainScreenData.copy(clientDetails = mutableStateOf(updatedDetails))
    }

    /**
     * Overwrites the main screen's business block from orgParty and clears all its errors.
     * canShowCompanyDetails is true only when the name is not blank.
     */
    fun prefillBusinessDetails() {
        // Unlike the client prefill, placeOfSupply is not copied here. The business block keeps
        // its current place of supply.
        val orgParty = transactionDetails.sellerDetails
        val currentDetails = mainScreenData.orgDetails.value
        val updatedDetails = currentDetails.copy(
            companyName = orgParty.name,
            companyNameError = null,
            userName = orgParty.userName,
            userNameError = null,
            orgEdition = getInvoiceEdition(null),
            country = orgParty.country,
            countryError = null,
            city = orgParty.city,
            cityError = null,
            state = orgParty.state,
            street = orgParty.address,
            streetError = null,
            zipCode = orgParty.zip,
            requestFocus = mutableStateOf(false),
            canShowCompanyDetails = mutableStateOf(orgParty.name.isNotBlankString()),
            gstInNumber = orgParty.gstinNumber,
            gstInNumberError = null
        )

        mainScreenData = mainScreenData.copy(orgDetails = mutableStateOf(updatedDetails))
    }

    /**
     * The screen list is the one behind itemsList, so clear and add change the list observers
     * already hold. The rows are rebuilt in model order, which keeps index i pointing at the same
     * item in both lists.
     */
    fun refreshItems() {
        val items = mainScreenData.items
        items.clear()
        for (invoiceItem in transactionDetails.items) {
            val taxDetails = invoiceItem.taxDetails
            // With a split tax only one half is stored, so the full rate is twice that value
            val gst = if (taxDetails != null && taxDetails.taxType == 1) {
                taxDetails.cgst?.toString()
            } else {
                // With an equal split, cgst is doubled for display. BigDecimal keeps the scale, so
                // a saved "5" comes back as 2.5 × 2 = "5.0".
                taxDetails?.cgst?.multiply(BigDecimal(2))?.toString()
            }
            val igst = invoiceItem.taxDetails?.igst?.toString()
            val currentTaxDetails = invoiceItem.taxDetails
            val indianGstTax = IndianGstTax(
                gst = gst,
                igst = igst,
                hsn = currentTaxDetails?.hsn,
                hsnLabel = currentTaxDetails?.hsnLabel ?: "",
                taxType = currentTaxDetails?.taxType ?: 0
            )
            // The tax shown to edition 2 and 3 users comes from IgstTax.amount, matching where
            // ClearItem stores it.
            val arabTax = ArabTax(tax = invoiceItem.igstTax?.amount?.toString())
            items.add(
                ItemDetailsScreenData(
                    itemName = invoiceItem.itemName,
                    itemNameError = null,
                    itemPrice = invoiceItem.rate.toString(),
                    itemPriceError = null,
                    itemQuantity = mutableStateOf(invoiceItem.quantity.toString()),
                    itemQuantityError = null,
                    indianGSTTax = indianGstTax,
                    arabTax = arabTax
                )
            )
        }
        // The summary flag is recomputed from the rebuilt rows. Removing the last taxed item hides
        // it.
        mainScreenData = mainScreenData.copy(itemsList = items, canShowVatSummary = mutableStateOf(hasItemTax(items)))
    }

    /**
     * The model is built from preferences only on the first call. Every call then refreshes the
     * screen from the model and applies the current numbering settings.
     */
    fun loadFromPreferences(context: Context) {
        if (!hasTransactionDetails()) {
            val preferences = context.getPreferences()
            val details = InvoiceSummary()
            val clientUserName = preferences.getString("client_user_name", "")
            // Older versions kept the client's user name apart; it is merged into the company name once
            if (clientUserName.isNotBlankString()) {
                val editor = preferences.edit()
                editor.remove("client_user_name")
                editor.putValue(
                    "client_company_name",
                    clientUserName + ", " + preferences.getString("client_company_name", "")
                )
                editor.apply()
            }
            val clientCompanyName = preferences.getString("client_company_name", "")
            val clientParty = details.buyerDetails
            clientParty.name = clientCompanyName
            clientParty.address = preferences.getString("client_address", "")
            clientParty.city = preferences.getString("client_city", "")
            clientParty.state = preferences.getString("client_state", "")
            clientParty.country = preferences.getString("client_country", "")
            clientParty.zip = preferences.getString("client_zip", "")
            clientParty.placeOfSupply = preferences.getString("client_place_of_supply", "")
            clientParty.gstinNumber = preferences.getString("client_gstin_number", "")
            val orgUserName = preferences.getString("org_user_name", "")
            val orgParty = details.sellerDetails
            orgParty.userName = orgUserName
            orgParty.name = preferences.getString("org_name", "")
            orgParty.address = preferences.getString("org_address", "")
            orgParty.city = preferences.getString("org_city", "")
            orgParty.state = preferences.getString("org_state", "")
            orgParty.country = preferences.getString("org_country", "")
            orgParty.zip = preferences.getString("org_zip", "")
            orgParty.gstinNumber = preferences.getString("org_gstin_number", "")
            details.currencyPosition = getCurrencyPosition(context)
            details.notes = preferences.getString("notes", null)
            details.terms = preferences.getString("terms", null)
            // When no label has been saved, the labels fall back to the app's string resources.
            details.totalLabel = preferences.getString("total_label", context.getString(R.string.total))
            details.subtotalLabel = preferences.getString("sub_total_label", context.getString(R.string.subtotal))
            details.globalTaxLabel = preferences.getString("global_tax_label", context.getString(R.string.default_tax_name))
            transactionDetails = details
            // This must come after the model is assigned, because increaseTransactionNumber writes
            // the number into transactionDetails only once hasTransactionDetails is true.
            val shouldIncreaseNumber = preferences.getBoolean("should_increase_next_txn_number", false)
            if (shouldIncreaseNumber) {
                increaseTransactionNumber(context)
            }
            // This is always 0 to 4; for example, a generated count of 12 gives 2.
            reviewPromptCounter = getAppOpenCount(context) % 5
        }
        // These prefills run on every call, so the screen blocks and rows are always rebuilt from
        // the model.
        prefillBusinessDetails()
        prefillClientDetails()
        refreshItems()
        val isAutoNumber = isAutoGenerateTransactionNumber(context)
        // Unless keepTransactionNumber is set, auto numbering replaces any number already on the
        // model with the prefix plus the stored next number.
        if (isAutoNumber && !keepTransactionNumber) {
            transactionDetails.invoiceNumber = getTransactionNumberPrefix(context) + getNextTransactionNumber(context)
        }
        // The header fields are copied from the model to the screen. The global tax is turned into
        // text, and a null tax stays null.
        mainScreenData = mainScreenData.copy(
            transactionNumber = transactionDetails.invoiceNumber,
            isAutoGenerativeNumber = mutableStateOf(isAutoNumber),
            transactionDate = transactionDetails.issueDate,
            dueDate = transactionDetails.dueDate,
            globalTax = transactionDetails.globalTax?.toString(),
            customerNotes = transactionDetails.notes,
            termsAndConditions = transactionDetails.terms,
            globalTaxLabel = transactionDetails.globalTaxLabel,
            subTotalLabel = transactionDetails.subtotalLabel,
            totalLabel = transactionDetails.totalLabel,
            currencyPosition = transactionDetails.currencyPosition
        )
        if (keepTransactionNumber) {
            keepTransactionNumber = false
        }
    }

    /**
     * The channels carry this signal type, and Refresh is its only case.
     */
    sealed class Signal {
        object Refresh : Signal()
    }

    // The names the guest screens, the graph and the activity call the members above by.

    fun getTransactionState(): TransactionDetailsScreenData = mainScreenData

    /**
     * These adapters read and write the business and client properties themselves. A write through
     * them therefore replaces the snapshot value and triggers recomposition.
     */
    val businessDetailsState: MutableState<CompanyDetailsScreenData> =
        DetailsState({ businessDetails }, { businessDetails = it })

    val clientDetailsState: MutableState<CompanyDetailsScreenData> =
        DetailsState({ clientDetails }, { clientDetails = it })

    /**
     * This forwards to onMainScreenEvent, so it has the same validation and save behaviour.
     */
    fun onEvent(event: TransactionEvent) = onMainScreenEvent(event)

    /**
     * Place-of-supply events use the same path as the client form.
     */
    fun onPlaceOfSupplyEvent(event: CompanyProfileEvent) = onClientEvent(event)

    /**
     * A save is in progress while the processing flag is set; navigation waits for it.
     */
    @get:JvmName("getIsSaving")
    val isSaving: Boolean
        get() = isProcessingLiveData.value == true

    /**
     * This function has the same name as the isSaving property. The property's getter is given the
     * JVM name getIsSaving so both can exist.
     */
    fun isSaving(): Boolean = isSaving

    // An item draft not yet saved, so the item sheet keeps it instead of reloading the row
    var hasUnsavedChanges = false

    // Set when the state came back from a saved instance, so the screen reloads it once
    var currencySynced = false

    // The generated PDF's file, which the preview renders, downloads and shares
    var pdfFilePath: String?
        get() = lastErrorArg
        set(value) {
            // The path is stored in lastErrorArg, so navigateBack clearing that field also drops
            // the path.
            lastErrorArg = value
        }

    /**
     * Posted after an item is saved; the main screen scrolls to the items.
     */
    val itemsUpdateEvent = MutableLiveData<Boolean>()

    /**
     * This is the same as isSelectionMode: edit mode means the item selection state is showing.
     */
    fun isEditMode(): Boolean = isSelectionMode()

    /**
     * This does nothing before the model is loaded, which avoids reading transactionDetails while
     * it is not yet initialized.
     */
    fun fetchDefaultContactDetails() {
        if (hasTransactionDetails()) prefillClientDetails()
    }

    /**
     * Copies the model's number back onto the screen. It does nothing before the model is loaded.
     */
    fun updateInvoiceNumber() {
        if (hasTransactionDetails()) {
            mainScreenData = mainScreenData.copy(transactionNumber = transactionDetails.invoiceNumber)
        }
    }

    /**
     * These three wrappers go through onMainScreenEvent, which stores the value without validating
     * it.
     */
    fun updateTransactionNumber(number: String?) = onMainScreenEvent(TransactionEvent.TransactionNumberUpdated(number))

    fun updateTransactionDate(date: String?) = onMainScreenEvent(TransactionEvent.TransactionDateUpdated(date))

    fun updateDueDate(date: String?) = onMainScreenEvent(TransactionEvent.DueDateUpdated(date))

    /**
     * The order matters here. Deleting first uses the current selection flags. Clearing first
     * would unselect every row, and nothing would be deleted.
     */
    fun deleteSelectedItems() {
        deleteItems(false)
        clearSelection()
    }

    /**
     * Everything is removed no matter what was selected. The state and snackbar arguments are not
     * read.
     */
    fun clearAllItems(state: TransactionDetailsScreenData, snackBarHostState: SnackbarHostState) {
        clearSelection()
        deleteItems(true)
    }

    /**
     * Null clears the selection, so a new item is added; an item marks that row for editing.
     */
    fun setSelectedItemForUpdate(item: ItemDetailsScreenData?) {
        // Only the row's selection flag changes. itemIndex is left as it is.
        if (item == null) clearSelection() else item.isSelected.value = true
    }

    /**
     * Generate: validates the whole invoice; when it passes, the screen's collector saves it and
     * opens the preview.
     */
    fun generateTransaction() = onMainScreenEvent(TransactionEvent.ClearTerms)

    /**
     * The business form's data, which Next validates and saves.
     */
    fun companyDetails(): CompanyDetailsScreenData = businessDetails

    /**
     * Swipe delete: takes one row out of both lists and keeps it, with its place, for the undo
     * (restoreDeletedItem).
     */
    fun deleteItem(index: Int) {
        // An index outside either list does nothing. For example, index 3 with three rows returns
        // at once.
        if (index !in mainScreenData.items.indices || index !in transactionDetails.items.indices) return
        val row = mainScreenData.items.removeAt(index)
        transactionDetails.items.removeAt(index)
        // The removed row is kept with its index and unselected, so restoreDeletedItem can put it
        // back where it was.
        mainScreenData = mainScreenData.copy(
            deletedItem = row.copy(itemPosition = index, isSelected = mutableStateOf(false)),
            canShowVatSummary = mutableStateOf(hasItemTax(mainScreenData.items))
        )
    }

    /**
     * The business screen's startup alert: the analytics SDK's app-update alert.
     */
    fun showStartupDialogs(context: Context) {
        (context as? AppCompatActivity)?.let { AppticsInAppUpdates.checkAndShowVersionAlert(it) }
    }

    /**
     * After a generated invoice is saved: its preview, unless a save is still running.
     */
    fun navigateHome(navController: NavController) {
        // Navigates to the preview only when no save is in progress. Otherwise the call does
        // nothing.
        if (!isSaving) navController.navigate(SetupRoutes.Preview.route, null)
    }

    fun clearSelections() = clearSelection()

    /** The business sheet left open (the app went to the background): its draft is kept in the saved state. */
    fun finishCompanyDetails() {
        // This only sets initialized, which stops loadDetails from copying the business block over
        // the form again.
        initialized = true
    }

    /** The client sheet left, closed or in the background: its draft is kept in the saved state. */
    fun finishClientDetails() {
        // This only sets isLoading. The client draft in clientDetails is not touched.
        isLoading = true
    }

    /**
     * Adapts a getter and setter pair to MutableState, so a screen can treat a form property as a
     * state holder.
     */
    private class DetailsState(
        private val read: () -> CompanyDetailsScreenData,
        private val write: (CompanyDetailsScreenData) -> Unit
    ) : MutableState<CompanyDetailsScreenData> {
        override var value: CompanyDetailsScreenData
            get() = read()
            set(value) = write(value)

        override fun component1() = value

        /**
         * Returning the setter lets a caller write val (details, setDetails) = state and assign
         * through setDetails.
         */
        override fun component2() = write
    }

    /** The sheets' Clear and prefill replace the whole business form. */
    fun replaceBusinessDetails(details: CompanyDetailsScreenData) {
        // The whole form object is replaced, including its error fields. Nothing is validated
        // until saveCompanyDetails runs.
        businessDetails = details
    }

    /** The sheets' Clear and prefill replace the whole client form. */
    fun replaceClientDetails(details: CompanyDetailsScreenData) {
        // The client form is replaced in the same way, and no validation runs.
        clientDetails = details
    }
}

/**
 * The screen rows, changed in place: itemsList is typed read-only, but holds a SnapshotStateList.
 */
private val TransactionDetailsScreenData.items: MutableList<ItemDetailsScreenData>
    get() = itemsList as MutableList<ItemDetailsScreenData>
