package billing.remote

import app.settings.ui.AppticsHelper
import app.customer.CustomerDetails
import invoicecreation.datasource.InvoiceCreationDataSources
import entitymapper.toInvoiceEntity
import app.error.state.ErrorState
import formatter.toNumberFormat
import app.invoice.InvoiceEditPageDetails
import app.invoice.TransactionNumberDetails
import app.model.item.ItemDetails
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.toDetailModel
import mapper.toInvoiceModel
import app.network.ApiResult
import network.safeApiCall
import invoicecreation.InvoiceCreationRemoteHolder
import app.result.Result
import invoice.tax.TaxGroupDetails
import taxmapper.toTaxModel
import taxmapper.toTaxPreferenceModel

class InvoiceRemoteSource @Inject constructor(
    private val api: InvoiceCreationRemoteHolder,
    private val repository: InvoiceCreationDataSources
) : InvoiceRepository {
    /**
     * Only the read runs on the repository dispatcher; mapping to models happens on the caller's
     * context.
     */
    override suspend fun getInvoiceList() =
        withContext(repository.ioDispatcher) {
            repository.invoiceSource.getAllTaxesRoutine()
        }.map { taxEntity -> taxEntity.toTaxModel() }

    override suspend fun getInvoice(invoiceId: String?): Result<InvoiceEditPageDetails?> =
        when (val response = safeApiCall(dispatcher = Dispatchers.IO) { api.getInvoiceDetails(invoiceId) }) {
            is ApiResult.Success -> {
                val networkInvoiceEditPage = response.data
                withContext(repository.ioDispatcher) {
                    // The response is handed to invoiceSource before mapping, even when the body
                    // is null. A failed call never reaches this step, so the failed call writes
                    // nothing locally.
                    repository.invoiceSource.processEditPageResults(networkInvoiceEditPage)
                }
                // A successful call with an empty body yields Success(null), not an error.
                Result.Success(networkInvoiceEditPage?.let {
                    val invoiceSettings = networkInvoiceEditPage.invoiceSettings
                    val networkInvoice = networkInvoiceEditPage.invoice
                    val contact = networkInvoiceEditPage.contact
                    // An invoice that has an id keeps the number it was saved with. A new invoice
                    // gets a number built from prefix and next number only when auto-generate is
                    // on. Otherwise the number is an empty string for the user to fill in.
                    val transactionNumberDetails = TransactionNumberDetails(
                        transactionNumber = if (networkInvoice?.invoiceId == null) if (invoiceSettings?.isAutoGenerate == true) toNumberFormat(
                            invoiceSettings.prefixString,
                            invoiceSettings.nextNumber
                        ) else "" else networkInvoice.invoiceNumber,
                        prefixString = invoiceSettings?.prefixString,
                        nextNumber = invoiceSettings?.nextNumber,
                        isAutoGenerate = invoiceSettings?.isAutoGenerate ?: false
                    )
                    val invoiceEditPageDetails = InvoiceEditPageDetails(
                        customerDetails = contact?.toInvoiceModel(),
                        gstTreatment = networkInvoice?.gstTreatment,
                        gstTreatmentFormatted = networkInvoice?.gstTreatmentFormatted,
                        placeOfSupply = networkInvoice?.placeOfSupply,
                        placeOfSupplyFormatted = networkInvoice?.placeOfSupplyFormatted,
                        salesTaxType = invoiceSettings?.salesTaxType,
                        isInclusiveTax = invoiceSettings?.isInclusiveTax ?: false,
                        transactionSettings = transactionNumberDetails,
                        transactionDate = networkInvoice?.dateFormatted,
                        currencySymbol = networkInvoice?.currencySymbol,
                        dueDate = networkInvoice?.dueDateFormatted,
                        listDetails = (networkInvoice?.lineItems?.map { it.toDetailModel() }
                            ?: emptyList()).toMutableList(),
                        // A discount containing "%" is a percentage; keep only the number before the sign
                        discount = if (networkInvoice?.discount?.contains("%") == true) networkInvoice.discount.substring(
                            0,
                            networkInvoice.discount.indexOf("%")
                        ) else networkInvoice?.discount,
                        percentSign = networkInvoice?.discount?.contains("%") ?: true,
                        discountType = if (networkInvoice?.discountType?.isNotBlank() == true) networkInvoice.discountType else invoiceSettings?.discountType,
                        isDiscountBeforeTax = networkInvoice?.isDiscountBeforeTax
                            ?: (invoiceSettings?.isDiscountBeforeTax == true),
                        taxRounding = networkInvoice?.taxRounding ?: invoiceSettings?.taxRoundingType,
                        customerNotes = networkInvoice?.notes ?: invoiceSettings?.notes,
                        termsAndConditions = networkInvoice?.terms ?: invoiceSettings?.terms,
                        taxId = networkInvoice?.taxId,
                        taxName = networkInvoice?.taxName,
                        taxPercentage = networkInvoice?.taxPercentage,
                        taxExemptionCode = networkInvoice?.taxExemptionCode,
                        taxAuthorityName = networkInvoice?.taxAuthorityName,
                        isTaxable = (networkInvoice?.isTaxable ?: false))
                    invoiceEditPageDetails
                })
            }
            is ApiResult.Error -> Result.Error(ErrorState(response.code, response.message))
        }

    /**
     * Each stored tax group is reduced to its group id and tax id.
     */
    override suspend fun getTaxRates(): List<TaxGroupDetails> =
        withContext(repository.ioDispatcher) {
            repository.invoiceSource.getAllTaxGroupRoutine()
        }.map { taxGroup ->
            TaxGroupDetails(taxGroup.taxGroupId, taxGroup.taxId)
        }

    override suspend fun getInvoiceDetails(requestID: String): Result<CustomerDetails?> =
        when (val response = safeApiCall(dispatcher = Dispatchers.IO) { api.getContactDetails(requestID) }) {
            is ApiResult.Success -> Result.Success(response.data?.contact?.toInvoiceModel())
            is ApiResult.Error -> Result.Error(ErrorState(response.code, response.message))
        }


    override suspend fun getLineItems(requestID: String?): Result<MutableList<ItemDetails>?> =
        when (val response = safeApiCall(dispatcher = Dispatchers.IO) { api.getItemDetails(requestID) }) {
            is ApiResult.Success -> Result.Success(response.data?.let { itemsResponse ->
                val list = itemsResponse.items
                // A null item list gives Success(null) rather than an empty list. Tax preferences
                // stay null when the item has none.
                list?.map { item ->
                    ItemDetails(
                        selectedItemID = item.itemId,
                        itemName = item.itemName,
                        itemDesc = item.itemDescription,
                        itemSalesRate = item.salesRate,
                        itemSalesRateFormatted = item.salesRateFormatted,
                        itemHSN = item.hsnOrSac,
                        itemTaxPreference = item.itemTaxPreferences?.map { it.toTaxPreferenceModel() }
                            ?.toMutableList(),
                        itemTaxExemptionId = item.taxExemptionCode,
                        itemTaxID = item.taxId,
                        itemTaxName = item.taxId,
                        isTaxable = item.isTaxable
                    )
                }?.toMutableList()
            })
            is ApiResult.Error -> Result.Error(ErrorState(response.code, response.message))
        }

    override suspend fun getSettings() =
        withContext(repository.ioDispatcher) {
            repository.settingsSource.getAllTaxAuthoritiesRoutine()
        }

    override suspend fun createInvoice(
        serialisedObject: String,
        path: String,
        markAsPaid: Boolean,
        autoGenerate: Boolean
    ): Result<Pair<String?, String?>> {
        // Analytics events are logged before the request, so they are recorded even when the
        // create or edit call fails.
        if (markAsPaid) AppticsHelper.logAnalyticsEvent(
            eventName = "mark_as_paid",
            subFeature = "invoice_creation_i_lite"
        )
        if (autoGenerate) AppticsHelper.logAnalyticsEvent(
            eventName = "one_time_invoice_number",
            subFeature = "invoice_creation_i_lite"
        )

        return when (val response = safeApiCall(dispatcher = Dispatchers.IO) {
            api.createOrEditInvoice(autoGenerate, serialisedObject, path, markAsPaid)
        }) {
            is ApiResult.Success -> {
                val invoice = response.data?.invoice?.toInvoiceEntity()
                // The local copy is saved only when the response carries an invoice. The result is
                // still Success, with a null message and id when the body lacks them.
                if (invoice != null) repository.invoiceEditSource.saveInvoice(invoice)
                Result.Success(Pair(response.data?.message, response.data?.invoice?.invoiceId))
            }
            is ApiResult.Error -> Result.Error(ErrorState(response.code, response.message))
        }
    }

    override suspend fun getInvoiceSummary(serialisedObject: String): Result<TransactionNumberDetails?> =
        when (val response = safeApiCall(dispatcher = Dispatchers.IO) { api.updateTransactionSettings(serialisedObject) }) {
            is ApiResult.Success -> Result.Success(response.data?.invoiceSettings?.let { invoiceSettings ->
                TransactionNumberDetails(
                    transactionNumber = if (invoiceSettings.isAutoGenerate) toNumberFormat(
                        invoiceSettings.prefixString,
                        invoiceSettings.nextNumber
                    ) else "",
                    prefixString = invoiceSettings.prefixString,
                    nextNumber = invoiceSettings.nextNumber,
                    isAutoGenerate = invoiceSettings.isAutoGenerate
                )
            })
            is ApiResult.Error -> Result.Error(ErrorState(response.code, response.message))
        }

    override suspend fun getCurrencies() =
        withContext(repository.ioDispatcher) {
            repository.settingsSource.getAllTaxExemptionsRoutine()
        }

    override suspend fun getCustomerInfo(): InvoiceEditPageDetails? =
        withContext(repository.ioDispatcher) {
            repository.invoiceSource.getInvoiceEditPageRoutine()
        }.let { invoiceEditPageEntity ->
            invoiceEditPageEntity?.let {
                // This is built only from the locally stored edit page, so there is never a
                // customer. Fields not set here keep their defaults, and a missing entity returns
                // null.
                InvoiceEditPageDetails(
                    customerDetails = null,
                    salesTaxType = invoiceEditPageEntity.salesTaxType,
                    isInclusiveTax = invoiceEditPageEntity.isInclusiveTax,
                    transactionSettings = TransactionNumberDetails(
                        isAutoGenerate = invoiceEditPageEntity.autoGenerate,
                        transactionNumber = if (invoiceEditPageEntity.autoGenerate) toNumberFormat(
                            prefixString = invoiceEditPageEntity.prefix,
                            nextNumber = invoiceEditPageEntity.nextNumber
                        ) else "",
                        prefixString = invoiceEditPageEntity.prefix,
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
