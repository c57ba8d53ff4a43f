/*
 * Interface for the locally stored organization setup lists. Read methods suspend and then hand
 * back a flow, so callers collect that flow for the rows. Write methods take the entities to
 * store: saveStates accepts a null list or null entries, and saveCurrencies requires an ArrayList.
 */
package app.invoice.data;

import app.entity.DFFieldSeparatorEntity;
import app.entity.DateFormatsEntity;
import app.entity.CountryEntity;
import app.entity.CurrenciesEntity;
import app.entity.StatesEntity;
import app.entity.TimeZoneEntity;
import kotlinx.coroutines.flow.Flow;

/**
 * Local store for organization setup data: countries, states, time zones, date formats, field
 * separators and currencies. Every method suspends.
 */
public interface OrganizationLocalDataSource {
    /**
     * Unlike the other readers, this one takes a SuspendLambda as its continuation.
     */
    suspend fun getStatesByCountry(countryCode: String?): Flow<List<String>>
    suspend fun getAllTimeZones(): Flow<List<TimeZoneEntity>>
    suspend fun saveDateFormat(dateFormatsEntity: DateFormatsEntity)
    suspend fun saveCountries(countries: List<CountryEntity>)
    suspend fun getAllDateFormats(searchText: String): Flow<List<DateFormatsEntity>>
    suspend fun getAllCountries(searchText: String): Flow<List<CountryEntity>>
    /**
     * Unlike the other readers, this flow carries nullable strings rather than entities.
     */
    suspend fun getAllDFFieldSeparator(): Flow<List<String?>>
    suspend fun saveDFFieldSeparator(dFFieldSeparatorEntity: DFFieldSeparatorEntity)
    suspend fun saveCurrencies(currencies: ArrayList<CurrenciesEntity>)
    suspend fun saveStates(states: List<StatesEntity?>?)
    /**
     * clearExpense widens the wipe to further tables; false leaves those untouched.
     */
    suspend fun clearLocalData(clearExpense: Boolean)
    suspend fun saveTimeZones(timeZones: List<TimeZoneEntity>)
    suspend fun getAllCurrencies(): Flow<List<CurrenciesEntity>>

    /** The code of the state with this name, null when no stored state has it. */
    suspend fun getStateCode(stateName: String?): String?
}
