/*
 * Serves invoice creation and editing by combining two kinds of data access: remote calls, each a
 * continuation run through safeApiCall on Dispatchers.IO, and local routines run with withContext
 * on repository.ioDispatcher. Every remote method turns ApiResult.Failure into Result.Error
 * carrying the response code and message, and maps a success into app models, passing a null
 * payload on as Result.Success(null). Two remote paths also write locally after success:
 * fetchDetails hands the whole edit page to ProcessEditPageResultsRoutine, and saveInvoice inserts
 * the returned invoice. The tax lookups and fetchEditPage read only local data through the
 * routines.
 */
package billing.remote

import app.settings.ui.AppticsHelper
import app.customer.CustomerDetails
import invoicecreation.datasource.InvoiceCreationDataSources
import mapper.toInvoiceEntity
import app.error.state.ErrorState
import formatter.toNumberFormat
import app.invoice.InvoiceEditPageDetails
import app.invoice.TransactionNumberDetails
import app.model.item.ItemDetails
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mapper.toDetailModel
import app.mapper.toInvoiceModel
import app.network.ApiResult
import app.network.safeApiCall
import invoicecreation.InvoiceCreationRemoteHolder
import invoicecreation.CreateOrEditInvoiceContinuation
import invoicecreation.GetContactDetailsContinuation
import invoicecreation.GetInvoiceDetailsContinuation
import invoicecreation.GetItemDetailsContinuation
import invoicecreation.UpdateTransactionNumberSettingsContinuation
import invoicecreation.datasource.GetAllTaxAuthoritiesRoutine
import invoicecreation.datasource.GetAllTaxExemptionsRoutine
import invoicecreation.datasource.GetAllTaxGroupRoutine
import invoicecreation.datasource.GetAllTaxesRoutine
import invoicecreation.datasource.GetInvoiceEditPageRoutine
import invoicecreation.datasource.ProcessEditPageResultsRoutine
import app.result.Result
import app.invoice.model.NetworkInvoiceDetails
import app.invoice.model.NetworkInvoiceEditPage
import app.model.PageResponse
import network.NetworkResponse
import invoice.tax.TaxGroupDetails
import app.mapper.AddressMapper

/**
 * The api holder is passed to every continuation for the remote calls. The repository supplies the
 * IO dispatcher, is passed to every local routine, and exposes invoiceEditSource for storing saved
 * invoices.
 */
class InvoiceRemoteSource @Inject constructor(
    private val api: InvoiceCreationRemoteHolder,
    private val repository: InvoiceCreationDataSources
) : InvoiceRepository {
    /**
     * The routine runs on the IO dispatcher. The mapping with AddressMapper.toTax happens after
     * withContext returns, so it runs in the caller's context, one tax model per entity.
     */
    override suspend fun getAllTaxes() =
        withContext(repository.ioDispatcher) {
            GetAllTaxesRoutine(repository)()
        }.map { taxEntity -> AddressMapper.toTax(taxEntity) }

    /**
     * A null invoiceId is passed to the continuation as it is. The result is cast to
     * NetworkInvoiceEditPage inside the safeApiCall block.
     */
    override suspend fun fetchDetails(invoiceId: String?): Result<InvoiceEditPageDetails?> =
        when (val response = safeApiCall(dispatcher = Dispatchers.IO) { GetInvoiceDetailsContinuation(invoiceId, api)() as NetworkInvoiceEditPage }) {
            is ApiResult.Success -> {
                val networkInvoiceEditPage = response.value
                // The local processing runs before mapping and outside safeApiCall. Any exception
                // thrown by this routine leaves fetchDetails as an exception rather than becoming
                // Result.Error.
                withContext(repository.ioDispatcher) {
                    ProcessEditPageResultsRoutine(repository, networkInvoiceEditPage)()
                }
                // When the response value is null, the let block is skipped and the method returns
                // Result.Success(null).
                Result.Success(networkInvoiceEditPage?.let {
                    val invoiceSettings = networkInvoiceEditPage.invoice_settings
                    val networkInvoice = networkInvoiceEditPage.invoice
                    val contact = networkInvoiceEditPage.contact
                    // The invoice number depends on whether the invoice already exists. If
                    // invoice_id is set, the stored invoice_number is kept whatever the settings
                    // say. If invoice_id is null and auto_generate is true, the number is built
                    // with toNumberFormat from the prefix and next number. Otherwise it is "". For
                    // example, a page with no invoice and auto_generate false yields "", but
                    // prefix and nextNumber are still filled from the settings.
                    val transactionNumberDetails = TransactionNumberDetails(
                        invoiceNumber = if (networkInvoice?.invoice_id == null) if (invoiceSettings?.auto_generate == true) toNumberFormat(
                            invoiceSettings.invoice_number_prefix_string,
                            invoiceSettings.invoice_next_number
                        ) else "" else networkInvoice.invoice_number,
                        prefix = invoiceSettings?.invoice_number_prefix_string,
                        nextNumber = invoiceSettings?.invoice_next_number,
                        autoGenerate = invoiceSettings?.auto_generate ?: false
                    )
                    // Invoice fields take precedence and the settings fill the gaps for discount
                    // type, discount-before-tax, tax rounding, notes and terms. A blank
                    // discount_type counts as missing. With both sources null, isDiscountBeforeTax
                    // is false. For the discount: "10%" gives discount "10" with isPercentDiscount
                    // true, "10" gives "10" with false, and a null discount gives null with
                    // isPercentDiscount true.
                    val invoiceEditPageDetails = InvoiceEditPageDetails(
                        customerDetails = contact?.toInvoiceModel(),
                        taxTreatment = networkInvoice?.gst_treatment,
                        taxTreatmentFormatted = networkInvoice?.gst_treatment_formatted,
                        placeOfSupplyId = networkInvoice?.place_of_supply,
                        placeOfSupply = networkInvoice?.place_of_supply_formatted,
                        salesTaxType = invoiceSettings?.sales_tax_type,
                        isInclusiveTax = invoiceSettings?.is_inclusive_tax ?: false,
                        transactionNumberDetails = transactionNumberDetails,
                        transactionDate = networkInvoice?.date_formatted,
                        currencySymbol = networkInvoice?.currencySymbol,
                        dueDate = networkInvoice?.due_date_formatted,
                        itemList = ArrayList(networkInvoice?.line_items?.map { it.toDetailModel() }
                            ?: emptyList()),
                        // A discount containing "%" is a percentage; keep only the number before the sign
                        discount = if (networkInvoice?.discount?.contains("%") == true) networkInvoice.discount.substring(
                            0,
                            networkInvoice.discount.indexOf("%")
                        ) else networkInvoice?.discount,
                        isPercentDiscount = networkInvoice?.discount?.contains("%") ?: true,
                        discountType = if (networkInvoice?.discount_type?.isNotBlank() == true) networkInvoice.discount_type else invoiceSettings?.discount_type,
                        isDiscountBeforeTax = networkInvoice?.is_discount_before_tax
                            ?: (invoiceSettings?.is_discount_before_tax == true),
                        taxRounding = networkInvoice?.tax_rounding ?: invoiceSettings?.tax_rounding_type,
                        customerNotes = networkInvoice?.customerNotes ?: invoiceSettings?.customerNotes,
                        termsAndConditions = networkInvoice?.termsAndConditions ?: invoiceSettings?.termsAndConditions,
                        taxId = networkInvoice?.tax_id,
                        taxName = networkInvoice?.tax_name,
                        taxPercentage = networkInvoice?.tax_percentage,
                        taxExemptionCode = networkInvoice?.tax_exemption_code,
                        taxAuthorityName = networkInvoice?.tax_authority_name,
                        isTaxable = (networkInvoice?.is_taxable ?: false))
                    // The built details are the value of the let block and become the Success
                    // payload.
                    invoiceEditPageDetails
                })
            }
            is ApiResult.Failure -> Result.Error(ErrorState(response.code, response.errorMessage))
        }

    /**
     * Each locally stored tax group becomes a TaxGroupDetails holding only its group id and tax
     * id. The mapping runs after leaving the IO dispatcher.
     */
    override suspend fun fetchAllTaxGroups(): List<TaxGroupDetails> =
        withContext(repository.ioDispatcher) {
            GetAllTaxGroupRoutine(repository)()
        }.map { taxGroup ->
            TaxGroupDetails(taxGroup.taxGroupId, taxGroup.taxId)
        }

    /**
     * The response is read with the edit page shape, but only its contact is used. A null value or
     * null contact gives Result.Success(null).
     */
    override suspend fun fetchContactDetails(requestID: String): Result<CustomerDetails?> =
        when (val response = safeApiCall(dispatcher = Dispatchers.IO) { GetContactDetailsContinuation(requestID, api)() as NetworkInvoiceEditPage }) {
            is ApiResult.Success -> Result.Success(response.value?.contact?.toInvoiceModel())
            is ApiResult.Failure -> Result.Error(ErrorState(response.code, response.errorMessage))
        }


    /**
     * A null requestID is sent as an empty string.
     */
    override suspend fun fetchItemDetails(requestID: String?): Result<MutableList<ItemDetails>?> =
        when (val response = safeApiCall(dispatcher = Dispatchers.IO) { GetItemDetailsContinuation(requestID.orEmpty(), api)() as PageResponse }) {
            is ApiResult.Success -> Result.Success(response.value?.let { itemsResponse ->
                val list = itemsResponse.items
                // If the items list is null, the method returns Result.Success(null), not an empty
                // list. An empty list becomes an empty mutable list. Each item's tax preferences
                // are mapped one by one with AddressMapper.toTaxModel, and a null preference list
                // stays null.
                list?.map { item ->
                    ItemDetails(
                        itemId = item.itemId,
                        itemName = item.itemName,
                        itemDescription = item.itemDescription,
                        rate = item.salesRate,
                        salesRateFormatted = item.salesRateFormatted,
                        hsn = item.hsnOrSac,
                        itemTaxPreferences = item.itemTaxPreferences?.mapTo(ArrayList()) { AddressMapper.toTaxModel(it) },
                        taxExemptionCode = item.taxExemptionCode,
                        taxID = item.taxID,
                        taxName = item.taxName,
                        isTaxable = item.isTaxable
                    )
                }?.toMutableList()
            })
            is ApiResult.Failure -> Result.Error(ErrorState(response.code, response.errorMessage))
        }

    /**
     * Returns the routine's local result unchanged, without mapping.
     */
    override suspend fun fetchTaxAuthorities() =
        withContext(repository.ioDispatcher) {
            GetAllTaxAuthoritiesRoutine(repository)()
        }

    /**
     * The analytics events are logged before the request is made, so they are recorded even if the
     * save fails. When both flags are true, two events are logged.
     */
    override suspend fun saveInvoice(
        serialisedObject: String,
        path: String,
        markAsPaid: Boolean,
        autoGenerate: Boolean
    ): Result<Pair<String?, String?>> {
        if (markAsPaid) AppticsHelper.logAnalyticsEvent(
            "mark_as_paid",
            "invoice_creation_i_lite", null
        )
        if (autoGenerate) AppticsHelper.logAnalyticsEvent(
            "one_time_invoice_number",
            "invoice_creation_i_lite", null
        )

        // Unlike the other remote calls, the result is not cast inside the block. Its invoice is
        // cast only after success.
        return when (val response = safeApiCall(dispatcher = Dispatchers.IO) {
            CreateOrEditInvoiceContinuation(autoGenerate, serialisedObject, path, markAsPaid, api)()
        }) {
            is ApiResult.Success -> {
                // The returned invoice is cast to NetworkInvoiceDetails and converted to an
                // entity. A null invoice leaves the entity null.
                val invoice = (response.value.invoice as NetworkInvoiceDetails?)?.toInvoiceEntity()
                // The insert runs only for a non-null entity. It runs outside safeApiCall, so a
                // failure here propagates as an exception.
                if (invoice != null) repository.invoiceEditSource.insertInvoice(invoice)
                // The payload pairs the server message with the saved invoice id. The id is null
                // when no invoice came back.
                Result.Success(Pair(response.value.message, invoice?.invoiceId))
            }
            is ApiResult.Failure -> Result.Error(ErrorState(response.code, response.errorMessage))
        }
    }

    /**
     * Builds the number by the same rule fetchDetails uses for a new invoice. With auto_generate
     * true, toNumberFormat joins the prefix and next number; with false, invoiceNumber is "" while
     * prefix and nextNumber are still returned. A null value or null invoiceSettings gives
     * Result.Success(null).
     */
    override suspend fun updateTransactionNumberSettings(serialisedObject: String): Result<TransactionNumberDetails?> =
        when (val response = safeApiCall(dispatcher = Dispatchers.IO) { UpdateTransactionNumberSettingsContinuation(serialisedObject, api)() as NetworkResponse<*> }) {
            is ApiResult.Success -> Result.Success(response.value?.invoiceSettings?.let { invoiceSettings ->
                TransactionNumberDetails(
                    invoiceNumber = if (invoiceSettings.auto_generate) toNumberFormat(
                        invoiceSettings.invoice_number_prefix_string,
                        invoiceSettings.invoice_next_number
                    ) else "",
                    prefix = invoiceSettings.invoice_number_prefix_string,
                    nextNumber = invoiceSettings.invoice_next_number,
                    autoGenerate = invoiceSettings.auto_generate
                )
            })
            is ApiResult.Failure -> Result.Error(ErrorState(response.code, response.errorMessage))
        }

    /**
     * Returns the locally stored exemptions as the routine gives them, with no mapping.
     */
    override suspend fun fetchTaxExemptions() =
        withContext(repository.ioDispatcher) {
            GetAllTaxExemptionsRoutine(repository)()
        }

    /**
     * Builds a page only from locally stored settings, with no network call. A null entity returns
     * null. customerDetails is always null here, and fields not passed to InvoiceEditPageDetails,
     * such as items and discount, keep the constructor's defaults. The invoice number follows the
     * auto-generate rule: toNumberFormat when autoGenerate is true, otherwise "".
     */
    override suspend fun fetchEditPage(): InvoiceEditPageDetails? =
        withContext(repository.ioDispatcher) {
            GetInvoiceEditPageRoutine(repository)()
        }.let { invoiceEditPageEntity ->
            invoiceEditPageEntity?.let {
                InvoiceEditPageDetails(
                    customerDetails = null,
                    salesTaxType = invoiceEditPageEntity.salesTaxType,
                    isInclusiveTax = invoiceEditPageEntity.isInclusiveTax,
                    transactionNumberDetails = TransactionNumberDetails(
                        autoGenerate = invoiceEditPageEntity.autoGenerate,
                        invoiceNumber = if (invoiceEditPageEntity.autoGenerate) toNumberFormat(
                            prefixString = invoiceEditPageEntity.prefix,
                            nextNumber = invoiceEditPageEntity.nextNumber
                        ) else "",
                        prefix = invoiceEditPageEntity.prefix,
                        nextNumber = invoiceEditPageEntity.nextNumber
                    ),
                    discountType = invoiceEditPageEntity.discountType,
                    isDiscountBeforeTax = invoiceEditPageEntity.isDiscountBeforeTax,
                    taxRounding = invoiceEditPageEntity.taxRounding,
                    customerNotes = invoiceEditPageEntity.customerNotes,
                    termsAndConditions = invoiceEditPageEntity.termsAndConditions
                )
            }
        }
}
