package app.invoice.data

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase
import app.entity.DFFieldSeparatorEntity
import app.entity.DateFormatsEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every DAO call here except saveStates and clearLocalData is wrapped in
 * withContext(ioDispatcher), so that work runs on ioDispatcher whatever context the caller is on.
 */
class InvoiceLocalDataSource(
    private val invoiceDatabase: InvoiceLiteDatabase,
    val ioDispatcher: CoroutineDispatcher) : OrganizationLocalDataSource{

    /**
     * searchText reaches the DAO exactly as given, with no trimming or empty check here.
     */
    override suspend fun getAllCountries(searchText: String) = withContext(ioDispatcher) {
        invoiceDatabase.paymentDao().getAllCountries(searchText)
    }

    override suspend fun getAllCurrencies(): Array<String> = withContext(ioDispatcher) {
        invoiceDatabase.currencyDao().getList()
    }

    /**
     * Only date_format is read from the entity, and its other fields are ignored.
     */
    override suspend fun saveOrganization(organizationEntity: DateFormatsEntity) = withContext(ioDispatcher) {
        invoiceDatabase.userDao().updateName(organizationEntity.date_format)
    }

    override suspend fun saveCountries(countries: ArrayList<VariableTextRequest>) = withContext(ioDispatcher) {
        invoiceDatabase.userDao().insertAll(countries)
    }

    override suspend fun getStatesByCountry(countryCode : String?) = withContext(ioDispatcher) {
        invoiceDatabase.paymentDao().getAllStates(countryCode)
    }

    override suspend fun getAllDateFormats(searchText: String) = withContext(ioDispatcher){
        invoiceDatabase.contactDao().getAllDateFormats(searchText)
    }


    override suspend fun getAllDfFieldSeparators(): ArrayList<DFFieldSeparatorEntity> = withContext(ioDispatcher){
        invoiceDatabase.paymentDao().getAllDfFieldSeparators()
    }


    /**
     * Only date_format_field_separator is passed on, and the rest of the entity is ignored.
     */
    override suspend fun updateOrganization(ntity: DFFieldSeparatorEntity) = withContext(ioDispatcher){
        invoiceDatabase.userDao().updateUserOrg(ntity.date_format_field_separator)
    }


    override suspend fun saveTimeZones(timeZones: ArrayList<String>) = withContext(ioDispatcher) {
        invoiceDatabase.estimateDao().insertAll(timeZones)
    }


    override suspend fun saveCurrencies(currencies: ArrayList<CurrencyEntity>) = withContext(ioDispatcher) {
        invoiceDatabase.paymentDao().insertAll(currencies)
    }

    // Null entries are dropped; a null list is ignored
    override suspend fun saveStates(states: ArrayList<String?>?) {
        // Unlike the other writes, this one is not wrapped in withContext(ioDispatcher) and runs
        // on the caller's dispatcher.
        states?.filterNotNull()
             ?.let { statesJson ->
            invoiceDatabase.paymentDao().insertAll(statesJson)
        }
    }

    override suspend fun getOrganization(): OrganizationEntity? = withContext(ioDispatcher) {
        invoiceDatabase.contactDao().getOrganization()
    }

    override suspend fun saveDateFormats(dateFormat: String) = withContext(ioDispatcher) {
        invoiceDatabase.customerDao().insertAll(dateFormat)
    }

    /**
     * This also runs on the caller's context. The calls run one after another, so if one throws,
     * the later ones never run and the data stays partly cleared.
     */
    override suspend fun clearLocalData(clearExpense: Boolean) {
        invoiceDatabase.run {
            estimateDao().deleteAllInvoices()
            itemDao().deleteAll()
            invoiceDao().makeInvoiceIndexed()
            reportDao().sort()
            paymentDao().delete()
            taxDao().delete()
            contactDao().deleteAll()
            recurringDao().update()
            documentDao().deleteAll()
            customerDao().put()
            creditNoteDao().updateAmountRefunded()
            settingsDao().makeIgnoredInvoicesIndexed()
            // The remaining tables are cleared only on request
            if (clearExpense) {
                expenseDao().getInvoicesList()
                currencyDao().insert()
                userDao().deleteAll()
                currencyDao().assignOrderIndex()
                currencyDao().updateAllRecords()
            }
        }
    }

}
