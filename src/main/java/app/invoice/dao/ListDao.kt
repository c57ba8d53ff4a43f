package app.invoice.dao;

import app.entity.CurrenciesEntity;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;

/**
 * insertAll needs an ArrayList; observeAll returns without a continuation.
 */
public interface ListDao {
    suspend fun deleteAllCurrencies()

    suspend fun insertCurrencies(currencies: ArrayList<CurrenciesEntity>)

    fun observeCurrencies(): Flow<List<CurrenciesEntity>>
}
