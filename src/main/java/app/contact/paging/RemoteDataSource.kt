/*
 * Implements CustomerRepository by pairing a remote holder (settings) with a local data source
 * (client), whose DAOs and ioDispatcher handle all database work. Country and state lookups check
 * the local cache first and call the network through safeApiCall only when it is empty. They save
 * fetched rows through job classes, then return a fresh DAO Flow. Detail, delete, save and
 * tax-creation calls go to the network first. On ApiResult.Failure they return Result.Error with
 * that failure's code and message, and they touch the database only after success. The two paging
 * flows read customers from customerDao; only the unfiltered one has a remote mediator.
 */
package app.contact.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.customer.CustomerDetails
import app.customer.datasource.CustomerLocalDataSource
import app.customer.remote.CustomerRemoteHolder
import app.entity.CountryEntity
import app.entity.CustomerEntity
import app.entity.StatesEntity
import app.error.state.ErrorState
import invoice.tax.Tax
import app.mapper.AddressMapper
import app.mapper.CountryMapper
import app.mapper.toInvoiceModel
import app.customer.datasource.ProcessContactEditPageJob
import app.customer.datasource.SaveCountriesJob
import app.customer.datasource.SaveStatesJob
import app.customer.datasource.SaveCustomerDetailsJob
import app.customer.datasource.GccCountryCodeFetch
import app.customer.datasource.StateCodeFetch
import app.customer.datasource.UaeEmiratesFetch
import kotlinx.coroutines.flow.first
import app.mapper.toSettingsModel
import app.network.ApiResult
import app.network.safeApiCall
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext

class RemoteDataSource(
    private val client: CustomerLocalDataSource,
    internal val settings: CustomerRemoteHolder,
) : CustomerRepository {
    /**
     * The DAO read runs on the I/O dispatcher, but the map to Tax runs afterwards in the caller's
     * context.
     */
    override suspend fun getAllTaxes(): List<Tax> = withContext(client.ioDispatcher) {
        client.metadataDao.getAllTaxes()
    }.map { AddressMapper.toTax(it) }

    /**
     * The network search uses possibleCountries, while the local cache is read and returned by
     * countryCode.
     */
    override suspend fun fetchCountries(
        possibleCountries: String,
        countryCode: String,
    ): Result<Flow<List<CountryEntity>>> {
        // The first local snapshot only tests emptiness; the returned value is a
        // second, fresh read below.
        val countries = withContext(client.ioDispatcher) {
            client.countryDao.observeByType(countryCode)
        }.first()
        // Only hit the network when nothing is cached locally.
        if (countries.isEmpty()) {
            // A failure returns before anything is saved, so the cache stays empty and the next
            // call retries the network.
            when (val response =
                safeApiCall(Dispatchers.IO) { settings.search(lbl = possibleCountries) }) {
                is ApiResult.Failure ->
                    return app.result.Result.Error(ErrorState(response.code, response.errorMessage))

                is ApiResult.Success -> {
                    val countryInfo = response.value?.countries
                    // countryEntities is null when the body or its countries list is null, and
                    // that null is passed to SaveCountriesJob as is.
                    val countryEntities = countryInfo?.map { CountryMapper.toCountryEntity(it) }
                    withContext(client.ioDispatcher) {
                        SaveCountriesJob(countryEntities, client).execute()
                    }
                }
            }
        }
        // Returning the DAO Flow rather than a list lets collectors see later changes to the
        // stored countries.
        return Result.Success(data = withContext(client.ioDispatcher) {
            client.countryDao.observeByType(countryCode)
        })
    }

    /**
     * A successful call with a null body yields Result.Success(null), and nothing is stored.
     */
    override suspend fun getCustomerDetails(contactId: String): Result<CustomerDetails?> {
        var contactInfo: CustomerDetails? = null

        val response =
            safeApiCall(Dispatchers.IO) { settings.fetchDetail(contactId = contactId) }
        val contactEditPage = when (response) {
            is ApiResult.Failure -> {
                return Result.Error(ErrorState(response.code, response.errorMessage))
            }

            is ApiResult.Success -> response.value
        }
        // The whole page is processed into local storage whenever it is non-null, even if its
        // contact part is null. In that case the method still returns Success with null data.
        if (null != contactEditPage) {
            withContext(client.ioDispatcher) { ProcessContactEditPageJob(client, contactEditPage).execute() }
        }
        val states = contactEditPage?.contact
        if (null != states) {
            contactInfo = states.toInvoiceModel()
        }

        return Result.Success(data = contactInfo)
    }

    override suspend fun deleteCustomer(lbl: String): Result<String?> {
        // On success, the data is the response body's message, or null when the body is null.
        val response = safeApiCall(Dispatchers.IO) { settings.fetchTitle(phoneNumberLabel = lbl) }
        val errorMessage = when (response) {
            is ApiResult.Failure -> {
                return Result.Error(ErrorState(response.code, response.errorMessage))
            }

            is ApiResult.Success -> response.value
        }
        // The local row goes only after the server has deleted the contact.
        withContext(client.ioDispatcher) {
            client.customerDao.deleteCustomer(lbl)
        }
        return Result.Success(data = errorMessage?.getMessage())
    }

    /**
     * Runs the fetch job on the I/O dispatcher; the return type is whatever execute returns.
     */
    override suspend fun getGulfPlaceOfSupplyCode(contactId: String) = withContext(client.ioDispatcher) {
        GccCountryCodeFetch(client, contactId).execute()
    }

    override suspend fun getPlaceOfSupplyCode(contactId: String) = withContext(client.ioDispatcher) {
        StateCodeFetch(client, contactId).execute()
    }

    override suspend fun getTaxAuthorities() = withContext(client.ioDispatcher) {
        client.metadataDao.getTaxAuthorities()
    }

    override suspend fun getTaxExemptions() = withContext(client.ioDispatcher) {
        // Exemptions are always queried with the fixed "customer" argument.
        client.metadataDao.getTaxExemptions("customer")
    }

    /**
     * The network is called only when no states are stored for contactId and validationOnly is
     * true; otherwise the stored flow is returned. Example: an empty cache with
     * validationOnly=true and validateOnly=false fetches the page, tags each state with contactId,
     * saves them, then returns the DAO flow. With validateOnly=true, the raw response is returned
     * in a one-shot flow and nothing is saved.
     */
    override suspend fun getStates(
        contactId: String,
        validateOnly: Boolean,
        validationOnly: Boolean,
    ): Result<Any> {
        val cities =
            withContext(client.ioDispatcher) { client.stateDao.observeByCountry(contactId) }.first()
        if (cities.isEmpty() && validationOnly) {
            when (val response =
                safeApiCall(Dispatchers.IO) { settings.fetchPage(contactId = contactId) }) {
                is ApiResult.Failure -> {
                    return Result.Error(ErrorState(response.code, response.errorMessage))
                }

                is ApiResult.Success -> {
                    if (validateOnly) {
                        return Result.Success(data = flow { emit(response.value) })
                    }
                    val networkStatePage = response.value
                    // Each network state gets countryId set here because the entity built below
                    // reads its country from that field.
                    networkStatePage?.states?.forEach {
                        it.countryId = contactId
                    }

                    val statesEntityList = networkStatePage?.states?.map {
                        StatesEntity(
                            0,
                            it.getStateId(),
                            it.getStateName(),
                            it.countryId
                        )
                    }
                    withContext(client.ioDispatcher) {
                        SaveStatesJob(statesEntityList, client).execute()
                    }
                }
            }
        }
        // The stored flow is returned whether or not a fetch happened, so this read also picks up
        // freshly saved states.
        return app.result.Result.Success(
            data = withContext(client.ioDispatcher) {
                client.stateDao.observeByCountry(contactId)
            }
        )
    }

    override suspend fun saveCustomer(countryId: String, stateId: String,): Result<Pair<String?, String?>> {
        val response =
            safeApiCall(Dispatchers.IO) { settings.fetchInfo(stateId = stateId, countryId = countryId) }
        val networkResponse = when (response) {
            is ApiResult.Failure -> {
                return app.result.Result.Error(ErrorState(response.code, response.errorMessage))
            }

            is ApiResult.Success -> response.value
        }
        // SaveCustomerDetailsJob is run even when the body or its contact is null, so it receives
        // a null entity in that case.
        val customerEntity = networkResponse?.getContact()?.let { it.toSettingsModel() }
        withContext(client.ioDispatcher) {
            SaveCustomerDetailsJob(customerEntity, client).execute()
        }
        // The pair holds the contact id and the server message; both are null when the body is
        // null.
        return Result.Success(
            data = Pair(
                networkResponse?.getContact()?.contactId,
                networkResponse?.getMessage()
            )
        )
    }

    override suspend fun createTax(contactId: String): Result<Tax?> {
        val response =
            safeApiCall(Dispatchers.IO) { settings.fetchCover(contactId = contactId) }
        val taxResponse = when (response) {
            is ApiResult.Failure -> {
                return app.result.Result.Error(ErrorState(response.code, response.errorMessage))
            }

            is ApiResult.Success -> response.value
        }
        // insertTaxes is called directly in the caller's coroutine context, not inside
        // withContext(client.ioDispatcher).
        val output = taxResponse?.tax?.let { AddressMapper.toTaxEntity(it) }
        if (output != null) {
            client.metadataDao.insertTaxes(arrayListOf(output))
        }
        // The returned model is mapped from the response's tax, not read back from the stored
        // entity.
        return Result.Success(
            data = taxResponse?.tax?.let(AddressMapper::toTaxModel)
        )
    }

    override suspend fun getPlaceOfSupplyName(contactId: String) = withContext(client.ioDispatcher) {
        client.addressDao.findInvoice(contactId)
    }

    override suspend fun getUaeTaxRates() = withContext(client.ioDispatcher) {
        UaeEmiratesFetch(client).execute()
    }

    override suspend fun getTaxRates() = withContext(client.ioDispatcher) {
        client.addressDao.insertInvoice()
    }

    /**
     * Pages hold 200 rows without placeholders. ContactRemoteMediator fills customerDao from the
     * network, and each invalidation calls pagingSourceFactory for a new PagingSource over the
     * stored customers.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun getCustomerFlow(): Flow<PagingData<CustomerEntity>> {
        val pagingSourceFactory = { client.customerDao.getCustomers() }
        return Pager(
            config = PagingConfig(pageSize = 200, enablePlaceholders = false),
            remoteMediator = ContactRemoteMediator(client, settings),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }

    /**
     * This pager has no remote mediator, and placeholders keep PagingConfig's default. Its pages
     * come from ContactPagingSourceFactory, which receives this repository and the search query.
     */
    override fun getFilteredCustomerFlow(searchQuery: String): Flow<PagingData<CustomerEntity>> {
        return Pager(
            config = PagingConfig(pageSize = 200),
            pagingSourceFactory = ContactPagingSourceFactory(this, searchQuery)
        ).flow
    }
}
