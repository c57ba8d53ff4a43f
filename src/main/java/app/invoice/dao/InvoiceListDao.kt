package app.invoice.dao;

import app.entity.CountryEntity;
import kotlinx.coroutines.flow.Flow;

/**
 * The observe methods return o0_2 directly; the other two take a continuation.
 */
public interface InvoiceListDao {
    fun observeByType(searchText: String?): Flow<List<CountryEntity>>

    fun observeByName(searchText: String?): Flow<List<String>>

    suspend fun loadAll()

    suspend fun insertAll(countries: List<CountryEntity>)
}
