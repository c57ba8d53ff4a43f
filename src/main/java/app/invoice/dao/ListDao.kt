/*
 * Currency rows: a batch insert from an ArrayList, a clear of all rows, and a flow of the full
 * currency list for observers.
 */
package app.invoice.dao;

import app.entity.CurrenciesEntity;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;

/**
 * The currencies table: insertCurrencies needs an ArrayList; observeCurrencies returns a flow at once.
 */
public interface ListDao {
    suspend fun deleteAllCurrencies()

    suspend fun insertCurrencies(currencies: ArrayList<CurrenciesEntity>)

    fun observeCurrencies(): Flow<List<CurrenciesEntity>>
}
