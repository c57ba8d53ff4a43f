/*
 * Declares the customer operations the customer screens depend on. These are suspending lookups
 * for taxes, countries, states, places of supply and tax lists, plus customer fetch, save and
 * delete wrapped in Result, and two paged customer flows. The paged flows do not suspend, so
 * callers can build them at once and collect them later.
 */
package app.contact.paging

import androidx.paging.PagingData
import app.customer.CustomerDetails
import app.entity.CountryEntity
import app.entity.CustomerEntity
import app.result.Result
import invoice.tax.Tax
import kotlinx.coroutines.flow.Flow

/**
 * The customer repository as the customer screens call it; RemoteDataSource implements it against
 * the customer API and the Room cache.
 */
interface CustomerRepository {
    suspend fun getAllTaxes(): List<Tax>

    suspend fun fetchCountries(isoCode: String, query: String): Result<Flow<List<CountryEntity>>>

    suspend fun getCustomerDetails(contactId: String): Result<CustomerDetails?>

    suspend fun deleteCustomer(contactId: String): Result<String?>

    suspend fun getGulfPlaceOfSupplyCode(name: String): String?

    suspend fun getPlaceOfSupplyCode(name: String): String?

    suspend fun getTaxAuthorities(): List<String>

    suspend fun getTaxExemptions(): List<String>

    suspend fun getStates(country: String, validateOnly: Boolean, validationOnly: Boolean): Result<Any>

    suspend fun saveCustomer(jsonString: String, contactId: String): Result<Pair<String?, String?>>

    suspend fun createTax(jsonString: String): Result<Tax?>

    suspend fun getPlaceOfSupplyName(countryCode: String): String?

    suspend fun getUaeTaxRates(): List<String>

    suspend fun getTaxRates(): List<String>

    /**
     * Building the flow loads nothing; pages are fetched as the flow is collected.
     */
    fun getCustomerFlow(): Flow<PagingData<CustomerEntity>>

    fun getFilteredCustomerFlow(search: String): Flow<PagingData<CustomerEntity>>
}
