/*
 * Implements the organization data source over InvoiceLiteDatabase, forwarding each method to one
 * DAO property whose name often differs from its rows. invoiceDao holds countries, paymentDao
 * currencies, documentDao date formats, reportDao states, contactDao field separators and taxDao
 * time zones. For reads, withContext covers only obtaining the flow; the rows arrive later, when
 * the caller collects it. clearLocalData makes one call per DAO in turn, and its flag adds a
 * second group.
 */
package app.invoice.data

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase
import app.entity.CountryEntity
import app.entity.CurrenciesEntity
import app.entity.DFFieldSeparatorEntity
import app.entity.DateFormatsEntity
import app.entity.StatesEntity
import app.entity.TimeZoneEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every DAO call here except saveStates and clearLocalData is wrapped in
 * withContext(ioDispatcher), so that work runs on ioDispatcher whatever context the caller is on.
 */
class OrganizationLocalDataSourceImpl(
    private val invoiceDatabase: InvoiceLiteDatabase,
    val ioDispatcher: CoroutineDispatcher) : OrganizationLocalDataSource{

    /**
     * searchText reaches the DAO exactly as given, with no trimming or empty check here.
     */
    override suspend fun getAllCountries(searchText: String) = withContext(ioDispatcher) {
        // searchText goes to observeByType, not observeByName, so the flow carries whole
        // CountryEntity rows.
        invoiceDatabase.invoiceDao.observeByType(searchText)
    }

    override suspend fun getAllCurrencies() = withContext(ioDispatcher) {
        invoiceDatabase.paymentDao.observeCurrencies()
    }

    override suspend fun saveDateFormat(dateFormatsEntity: DateFormatsEntity) = withContext(ioDispatcher) {
        invoiceDatabase.documentDao.insertDateFormat(dateFormatsEntity)
    }

    override suspend fun saveCountries(countries: List<CountryEntity>) = withContext(ioDispatcher) {
        invoiceDatabase.invoiceDao.insertAll(countries)
    }

    override suspend fun getStatesByCountry(countryCode : String?) = withContext(ioDispatcher) {
        // countryCode reaches the DAO's country parameter unchanged, and a null code is passed
        // through as null.
        invoiceDatabase.reportDao.observeByCountry(countryCode)
    }

    override suspend fun getAllDateFormats(searchText: String) = withContext(ioDispatcher){
        invoiceDatabase.documentDao.getDateFormatSeparator(searchText)
    }


    override suspend fun getAllDFFieldSeparator() = withContext(ioDispatcher){
        // Field separators come from contactDao's observeItems as nullable strings.
        invoiceDatabase.contactDao.observeItems()
    }


    override suspend fun saveDFFieldSeparator(ntity: DFFieldSeparatorEntity) = withContext(ioDispatcher){
        invoiceDatabase.contactDao.insertItem(ntity)
    }


    override suspend fun saveTimeZones(timeZones: List<TimeZoneEntity>) = withContext(ioDispatcher) {
        // Time zones are written through taxDao, the same DAO that getAllTimeZones reads.
        invoiceDatabase.taxDao.insertAll(timeZones)
    }


    override suspend fun saveCurrencies(currencies: ArrayList<CurrenciesEntity>) = withContext(ioDispatcher) {
        invoiceDatabase.paymentDao.insertCurrencies(currencies)
    }

    // Null entries are dropped; a null list is ignored
    override suspend fun saveStates(states: List<StatesEntity?>?) {
        // Unlike the other writes, this one is not wrapped in withContext(ioDispatcher) and runs
        // on the caller's dispatcher.
        states?.filterNotNull()
             ?.let { statesJson ->
            invoiceDatabase.reportDao.insertStates(statesJson)
        }
    }

    override suspend fun getAllTimeZones() = withContext(ioDispatcher) {
        invoiceDatabase.taxDao.getTimeZones()
    }

    /**
     * This also runs on the caller's context. The calls run one after another, so if one throws,
     * the later ones never run and the data stays partly cleared.
     */
    override suspend fun clearLocalData(clearExpense: Boolean) {
        // run makes the database the receiver for the DAO properties. Each suspend call finishes
        // before the next starts, so the order below is the order in which the calls take effect.
        invoiceDatabase.run {
            estimateDao.deleteAllInvoices()
            itemDao.deleteAllCustomers()
            invoiceDao.loadAll()
            reportDao.clearStates()
            paymentDao.deleteAllCurrencies()
            taxDao.deleteAll()
            contactDao.deleteAllItems()
            recurringDao.clearAll()
            documentDao.deleteAllDateFormats()
            autocompleteDao.clearAll()
            creditNoteDao.clearItems()
            settingsDao.loadInvoices()
            // The remaining tables are cleared only on request
            if (clearExpense) {
                expenseDao.queryInvoices()
                currencyDao.clearTaxes()
                userDao.clearCodes()
                currencyDao.clearTaxExemptions()
                currencyDao.clearTaxAuthorities()
            }
        }
    }

    /**
     * Despite the DAO method's name, the argument is the state name and the answer is that state's
     * code.
     */
    override suspend fun getStateCode(stateName: String?) = withContext(ioDispatcher) {
        invoiceDatabase.reportDao.findByCountry(stateName)
    }
}
