/*
 * Declares the suspend calls the invoice-creation screen makes for its data. Calls that can fail
 * return a Result, while the tax, tax group, authority and exemption lookups return plain lists
 * and fetchEditPage a nullable page.
 */
package billing.remote

import app.customer.CustomerDetails
import app.invoice.InvoiceEditPageDetails
import app.invoice.TransactionNumberDetails
import app.model.item.ItemDetails
import app.result.Result
import invoice.tax.Tax
import invoice.tax.TaxGroupDetails

/**
 * The invoice-creation screen's repository (InvoiceRemoteSource): the edit page from the API or
 * Room, customer and item details, the cached taxes, saving the invoice and its number settings.
 */
interface InvoiceRepository {
    suspend fun getAllTaxes(): List<Tax>

    suspend fun fetchDetails(invoiceId: String?): Result<InvoiceEditPageDetails?>

    suspend fun fetchAllTaxGroups(): List<TaxGroupDetails>

    suspend fun fetchContactDetails(contactId: String): Result<CustomerDetails?>

    suspend fun fetchItemDetails(itemIds: String?): Result<MutableList<ItemDetails>?>

    suspend fun fetchTaxAuthorities(): List<String>

    suspend fun saveInvoice(
        serialisedObject: String, path: String, markAsPaid: Boolean, autoGenerate: Boolean
    ): Result<Pair<String?, String?>>

    suspend fun updateTransactionNumberSettings(serialisedObject: String): Result<TransactionNumberDetails?>

    suspend fun fetchTaxExemptions(): List<String>

    suspend fun fetchEditPage(): InvoiceEditPageDetails?
}
