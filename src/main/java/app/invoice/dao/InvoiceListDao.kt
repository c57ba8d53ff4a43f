/*
 * Country rows are inserted as a list. observeByType gives whole entities and observeByName gives
 * only name strings, both taking the search text.
 */
package app.invoice.dao;

import app.entity.CountryEntity;
import kotlinx.coroutines.flow.Flow;

/**
 * The country table: the observe methods return flows at once; the other two suspend.
 */
public interface InvoiceListDao {
    fun observeByType(searchText: String?): Flow<List<CountryEntity>>

    fun observeByName(searchText: String?): Flow<List<String>>

    suspend fun loadAll()

    suspend fun insertAll(countries: List<CountryEntity>)
}
