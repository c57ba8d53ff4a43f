/*
 * Implements OrgProfileRepository by pairing remote calls with a local data source for cached
 * reference data and a preference repository for the current organization and its settings. Every
 * remote call runs through safeApiCall on Dispatchers.IO. Reference lists (currencies, countries,
 * time zones, date formats, states) follow a cache-first path: read the first emission of the
 * local flow, fetch and save only when it is empty, then return the local flow. Other methods
 * forward a single remote call and turn ApiResult into Result, with any failure becoming
 * Result.Error holding the code and message. Some successes also write back: the chosen or created
 * organization and its settings go to preferences, and creation chains a mark-as-default call and
 * a settings fetch.
 */
package app.signup.mapper

import app.data.mapper.toCountryEntity
import app.data.mapper.toCurrencyEntity
import app.data.mapper.toDateFormatEntity
import app.data.mapper.toOrganization
import app.data.mapper.toTimeZoneEntity
import app.entity.DFFieldSeparatorEntity
import app.error.state.ErrorState
import app.invoice.data.OrganizationLocalDataSource
import app.model.organization.NetworkCurrencyList
import app.model.common.NetworkTimeZoneList
import app.model.dateformat.NetworkDateFormatList
import network.NetworkOrgSettingsObj
import app.model.organization.NetworkOrganizationDetails
import app.model.organization.NetworkOrganizationObj
import app.model.organization.OrganizationsResponse
import app.model.settings.NetworkCountryList
import app.model.organization.NetworkTaxSettingsObj
import app.network.ApiResult
import app.network.safeApiCall
import app.organization.remote.RemoteDataSourceHolder
import app.organization.remote.GetOrgListLambda
import app.organization.remote.StartMetaOrgLambda
import app.organization.remote.CreateOrganizationLambda
import app.organization.remote.DeleteOrgLogoLambda
import app.organization.remote.GetOrganizationDetailsLambda
import app.organization.remote.InitCountriesLambda
import app.organization.remote.InitCurrenciesLambda
import app.organization.remote.InitDateFormatsLambda
import app.organization.remote.InitStatesLambda
import app.organization.remote.InitTimeZoneLambda
import app.organization.remote.MarkOrgAsDefaultLambda
import app.organization.remote.TrackWebAnalyticsLambda
import app.organization.remote.UpdateOrgDetailsSuspendLambda
import app.organization.remote.UploadOrgLogoSuspendLambda
import app.organization.remote.UpdateTaxDetailsSuspendLambda
import app.organization.remote.UpdateHSNPrefLambda
import app.organization.remote.UpdateDiscountPrefLambda
import app.organization.remote.UpdateTemplatePrefSuspendLambda
import app.organization.remote.UpdateTermsAndNotesPrefSuspendLambda
import app.entity.StatesEntity
import app.network.meta.StatesResponse
import app.preferences.PreferenceRepository
import app.result.Result
import app.settings.model.SettingsResponse
import app.settings.ui.AppticsHelper
import app.settings.ui.NumberFormatUtil
import com.zoho.AppDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import java.io.InputStream

/**
 * Keeps no mutable state of its own. Cached tables live in localDataSource and the current
 * organization in preferenceRepo, apart from the orgId that getOrgList writes to the AppDelegate
 * instance.
 */
class DefaultOrganizationRepository(
    private val remoteDataSource: RemoteDataSourceHolder,
    private val localDataSource: OrganizationLocalDataSource,
    private val preferenceRepo: PreferenceRepository,
) : OrgProfileRepository {
    /**
     * Returns whatever the local source's getAllCountries yields for this id, with no remote call
     * and no Result wrapping.
     */
    override suspend fun getOrganizationById(organizationId: String) =
        localDataSource.getAllCountries(organizationId)

    /**
     * Delegates entirely to preferenceRepo.clearAll. Local cached tables are cleared separately,
     * through clearOrgProfile.
     */
    override fun clearCache() {
        preferenceRepo.clearAll()
    }

    /**
     * Ignores both arguments, fills the currency table if needed and returns it mapped. Only the
     * first emission is checked, so a table holding any row skips the network call entirely.
     */
    override suspend fun syncOrganization(id: String, folderId: String): Result<Any?> {
        val timeZones = localDataSource.getAllCurrencies().first()
        if (timeZones.isEmpty()) {
            // The fetch happens only for an empty table. A failure returns at once, and no flow is
            // handed back.
            when (val result = safeApiCall(
                dispatcher = Dispatchers.IO,
                apiCall = { InitCurrenciesLambda(remoteDataSource)() })) {
                is ApiResult.Success -> {
                    // A null body or a null currency list saves an empty list, so the table stays
                    // empty and the next call fetches again.
                    val currencyList = result.value as NetworkCurrencyList?
                    localDataSource.saveCurrencies(currencyList?.currencies?.mapTo(ArrayList()) { it.toCurrencyEntity() } ?: arrayListOf())
                }

                is ApiResult.Failure -> return Result.Error(
                    ErrorState(
                        result.code,
                        result.errorMessage
                    )
                )
            }
        }
        // Wraps a fresh flow from the local source, so the rows saved just above are included.
        return Result.Success(CurrencyFlowMapper(localDataSource.getAllCurrencies()))
    }

    /**
     * Reads states for the id from the local source only. There is no remote fetch, unlike
     * fetchOrganizationList.
     */
    override suspend fun getStates(organizationId: String): Result<Any?> {
        val states = localDataSource.getStatesByCountry(organizationId)
        // Re-emits the local flow inside a cold flow, so the underlying source is collected only
        // when the caller collects.
        val taxFlow = flow {
            emitAll(states)
        }
        return Result.Success(taxFlow)
    }

    /**
     * Sends the name and published flag through the remote call. On success it records the
     * tax-registration flag and then clears local data.
     */
    override suspend fun updateOrganizationStatus(
        organizationId: String,
        name: String,
        isPublished: Boolean
    ): Result<Any?> {
        // Unlike the calls that append (), this one takes the value returned by
        // UpdateTaxDetailsSuspendLambda itself as the response.
        return when (val result = safeApiCall(Dispatchers.IO, {
            UpdateTaxDetailsSuspendLambda(
                organizationId,
                isPublished,
                remoteDataSource, name
            )
        })) {
            is ApiResult.Success -> {
                // A null response or tax settings store false.
                val data = result.value as NetworkTaxSettingsObj?
                preferenceRepo.setTaxRegistered(
                    data?.taxReturnSettings?.isTaxRegistered ?: false
                )
                // Passes false to clearLocalData, the same flag that clearOrgProfile forwards from
                // its caller.
                localDataSource.clearLocalData(false)
                // Returns the raw response, not the parsed tax settings.
                Result.Success(result.value)
            }

            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
        }
    }

    /**
     * Result.Success(true) means no organizations came back. Result.Success(false) means at least
     * one did, whether or not any qualified.
     */
    override suspend fun getOrgList(): Result<Boolean> {
        return when (val result = safeApiCall(Dispatchers.IO, {
            GetOrgListLambda(remoteDataSource)()
        })) {
            is ApiResult.Failure -> Result.Error(
                ErrorState(
                    result.code,
                    result.errorMessage
                )
            )

            is ApiResult.Success -> {
                val networkOrgSettingsObj = result.value as OrganizationsResponse?
                val orgs = networkOrgSettingsObj?.organizations
                // A null list and an empty list both take this branch.
                if (!NumberFormatUtil.isNotEmptyCollection(orgs)) {
                    Result.Success(true)
                } else {
                    // Prefer a default "goto" org with invoice; otherwise keep the first such org found
                    var defaultOrg: NetworkOrganizationDetails? = null
                    // Worked case: for [A goto+invoice, B default goto+invoice, C goto+invoice], A
                    // is taken first, B replaces it as a default, and C is skipped because
                    // defaultOrg is already set. A later default still overrides an earlier one,
                    // so the last default wins.
                    orgs?.forEach {
                        if (it.defaultOrg == true &&
                            it.orgAction == "goto" &&
                            it.orgJoinedAppList.contains("invoice")
                        ) {
                            defaultOrg = it
                        } else if (defaultOrg == null &&
                            it.orgAction == "goto" &&
                            it.orgJoinedAppList.contains("invoice")
                        ) {

                            defaultOrg = it
                        }
                    }
                    // When no org matches, nothing is saved and the AppDelegate org id stays
                    // unchanged, yet the result is still false.
                    defaultOrg?.let {
                        preferenceRepo.saveOrganization(it.toOrganization(), true)
                        // Sets the process-wide org id next to the saved preference, so both refer
                        // to the same organization.
                        AppDelegate.InstanceHolder.getInstance()
                            .orgId = it.organizationId
                    }
                    Result.Success(false)
                }
            }
        }
    }

    /**
     * Same cache-first flow as syncOrganization, but for countries, with an empty string passed as
     * the id to getAllCountries.
     */
    override suspend fun getAllCountries(): Result<Any?> {
        if (localDataSource.getAllCountries("").first().isEmpty()) {
            when (val result = safeApiCall(
                dispatcher = Dispatchers.IO,
                apiCall = { InitCountriesLambda(remoteDataSource)() })) {
                is ApiResult.Success -> {
                    // A null list becomes an empty list through orEmpty, which leaves the table
                    // empty so the next call retries.
                    val countryList = result.value as NetworkCountryList?
                    localDataSource.saveCountries(countryList?.countries?.map { it.toCountryEntity() }.orEmpty())
                }

                is ApiResult.Failure -> return Result.Error(
                    ErrorState(
                        result.code,
                        result.errorMessage
                    )
                )
            }
        }
        // Requests a new local flow after saving rather than reusing the one checked above.
        return Result.Success(CountryFlowMapper(localDataSource.getAllCountries("")))
    }

    /**
     * Fetches details for the org id currently saved in preferences and returns the raw response
     * without storing it.
     */
    override suspend fun getOrgProfile(): Result<Any?> {
        val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { GetOrganizationDetailsLambda(remoteDataSource, preferenceRepo.orgId)() })
        return when (result) {
            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
            is ApiResult.Success -> Result.Success(result.value)
        }
    }

    /**
     * Cache-first like syncOrganization, but for time zones.
     */
    override suspend fun getTimeZones(): Result<Any?> {
        val taxRates = localDataSource.getAllTimeZones()
        if (taxRates.first().isEmpty()) {
            when (val result = safeApiCall(
                dispatcher = Dispatchers.IO,
                apiCall = { InitTimeZoneLambda(remoteDataSource)() })) {
                is ApiResult.Success -> {
                    val taxRateList = result.value as NetworkTimeZoneList?
                    localDataSource.saveTimeZones(taxRateList?.timeZones?.map { it.toTimeZoneEntity() }.orEmpty())
                }

                is ApiResult.Failure -> return Result.Error(
                    ErrorState(
                        result.code,
                        result.errorMessage
                    )
                )
            }
        }
        // Returns the flow obtained before the fetch, not a newly requested one.
        return Result.Success(TimeZoneFlowMapper(taxRates))
    }

    /**
     * Sends the current org id from preferences together with the new id. The organization in the
     * response is saved with true as the second argument, the same flag getOrgList uses.
     */
    override suspend fun setCurrentOrganization(id: String): Result<Any?> {
        val currentOrgId = preferenceRepo.orgId
        return when (val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { UpdateOrgDetailsSuspendLambda(remoteDataSource, currentOrgId, id) })) {
            is ApiResult.Success -> {
                val org = result.value as NetworkOrganizationObj?
                preferenceRepo.saveOrganization(org?.organization?.toOrganization(), true)
                Result.Success(result.value)
            }

            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
        }
    }

    /**
     * Only forwards the flag to the local data source; preferences are not touched.
     */
    override suspend fun clearOrgProfile(isRemoveExitingOrg: Boolean) {
        localDataSource.clearLocalData(isRemoveExitingOrg)
    }

    /**
     * Forwards the id to UpdateHSNPrefLambda and returns its response unchanged. Nothing local is
     * updated.
     */
    override suspend fun deleteOrganization(id: String): Result<Any?> {
        return when (val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { UpdateHSNPrefLambda(remoteDataSource, id)() })) {
            is ApiResult.Success -> Result.Success(result.value)

            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
        }
    }

    /**
     * Unlike getOrgProfile, this takes the id from the caller. It returns the mapped organization,
     * or null when the response carries none, again without saving it.
     */
    override suspend fun getOrgProfileDetails(id: String): Result<Any?> {
        val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { GetOrganizationDetailsLambda(remoteDataSource, id)() })
        return when (result) {
            is ApiResult.Success -> {
                val org = result.value as NetworkOrganizationObj?
                Result.Success(org?.organization?.toOrganization())
            }

            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
        }
    }

    /**
     * Returns nothing; the outcome is reported only through the analytics helper.
     */
    override suspend fun logWebAnalyticsEvent(payload: String) {
        val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { TrackWebAnalyticsLambda(remoteDataSource, payload)() })
        if (result is ApiResult.Success) {
            AppticsHelper.logAnalyticsEvent(
                "success",
                "web_analytics_tracker",
                null
            )
        } else {
            // The cast holds because ApiResult has only Success and Failure, as the exhaustive
            // when expressions elsewhere in this class show.
            val failureResult = result as ApiResult.Failure
            // Both values are stringified, and toString on a null value yields the text null, so a
            // missing code or message still produces an entry.
            val params = hashMapOf<String, Any>().apply {
                put("error_code", failureResult.code.toString())
                put("Error_Message", failureResult.errorMessage.toString())
            }
            AppticsHelper.logAnalyticsEvent(
                "failure",
                "web_analytics_tracker",
                params
            )
        }
    }

    /**
     * Forwards the id to UpdateDiscountPrefLambda with no local side effects.
     */
    override suspend fun removeOrganization(id: String): Result<Any?> {
        return when (val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { UpdateDiscountPrefLambda(remoteDataSource, id)() })) {
            is ApiResult.Success -> Result.Success(result.value)

            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
        }
    }

    /**
     * As in updateOrganizationStatus, the value returned by the lambda class is used directly as
     * the response.
     */
    override suspend fun fetchOrganizationPreferences(id: String): Result<Any?> {
        val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { UpdateTemplatePrefSuspendLambda(remoteDataSource, id) })
        return when (result) {
            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
            is ApiResult.Success -> Result.Success(result.value)
        }
    }

    /**
     * Success or failure is decided by the creation call alone; the follow-up steps cannot turn a
     * success into an error.
     */
    override suspend fun createOrganization(id: String): Result<Any?> {
        val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { CreateOrganizationLambda(remoteDataSource, id)() })
        return when (result) {
            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
            is ApiResult.Success -> {
                // When the response has no organization id, the mark-as-default call still runs,
                // with an empty string as the id.
                val org = result.value as NetworkOrganizationObj?
                val orgId = org?.organization?.organizationId
                // The outcome of this call is not used
                safeApiCall(
                    dispatcher = Dispatchers.IO,
                    apiCall = { MarkOrgAsDefaultLambda(remoteDataSource, orgId ?: "")() })
                // Saves with false, unlike getOrgList and setCurrentOrganization, which pass true.
                preferenceRepo.saveOrganization(org?.organization?.toOrganization(), false)
                // Also writes settings to preferences. Its Result is dropped, so a settings
                // failure still leaves creation reported as success.
                fetchUserPreferences()
                Result.Success(result.value)
            }
        }
    }

    /**
     * Cache-first, keyed on the separator table: only an empty separator table triggers the fetch,
     * and the date-format table is filled in the same pass.
     */
    override suspend fun getFieldSeparator(): Result<Any?> {
        val separators = localDataSource.getAllDFFieldSeparator()
        if (separators.first().isEmpty()) {
            when (val result = safeApiCall(
                dispatcher = Dispatchers.IO,
                apiCall = { InitDateFormatsLambda(remoteDataSource)() })) {
                is ApiResult.Success -> {
                    // Example: one group with two formats of three values each saves one separator
                    // row named after the group and six date-format rows, each tagged with its
                    // format and group names. Null groups, formats or values are skipped.
                    val dateFormatList = result.value as NetworkDateFormatList?
                    dateFormatList?.groups?.forEach { group ->
                        localDataSource.saveDFFieldSeparator(DFFieldSeparatorEntity(dateFormatFieldSeparator = group.name))
                        group.formats?.forEach { format ->
                            format.values?.forEach { value ->
                                localDataSource.saveDateFormat(
                                    value.toDateFormatEntity(format.name, group.name)
                                )
                            }
                        }
                    }
                }

                is ApiResult.Failure -> return Result.Error(
                    ErrorState(
                        result.code,
                        result.errorMessage
                    )
                )
            }
        }
        // Returns the separator flow read before the fetch, not the date formats; those are read
        // later through getDateFormats.
        return Result.Success(separators)
    }

    /**
     * Calls getOrgSettings directly on the inner remote source rather than through a lambda class.
     * On success the data part is saved and only the message is returned.
     */
    override suspend fun fetchUserPreferences(): Result<Any?> {
        return when (val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { remoteDataSource.remoteDataSource.getOrgSettings() })) {
            is ApiResult.Success -> {
                val newOrgSetting = result.value as SettingsResponse?
                preferenceRepo.saveOrganizationDetails(newOrgSetting?.data)
                Result.Success(newOrgSetting?.message)
            }

            is ApiResult.Failure -> Result.Error(
                ErrorState(
                    result.code,
                    result.errorMessage
                )
            )
        }
    }

    /**
     * Saves countries and currencies from one response without checking the tables first.
     * Afterwards getAllCountries and syncOrganization find rows and skip their own fetches,
     * provided the response carried any.
     */
    override suspend fun startMetaOrgApi(): Result<Any?> {
        return when (val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { StartMetaOrgLambda(remoteDataSource)() })) {
            is ApiResult.Success -> {
                val settings = result.value as NetworkOrgSettingsObj?
                val countries = settings?.countries?.map { it.toCountryEntity() }.orEmpty()
                localDataSource.saveCountries(countries)
                // A null currency list saves an empty ArrayList, matching syncOrganization.
                localDataSource.saveCurrencies(settings?.currencies?.currencies?.mapTo(ArrayList()) { it.toCurrencyEntity() } ?: arrayListOf())
                Result.Success(result.value)
            }

            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
        }
    }

    /**
     * Hands the stream to the upload call as is; this method neither closes nor rewinds it.
     */
    override suspend fun uploadOrgLogo(id: String, image: InputStream): Result<Any?> {
        return when (val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { UploadOrgLogoSuspendLambda(remoteDataSource, id, image) })) {
            is ApiResult.Success -> Result.Success(result.value)

            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
        }
    }

    /**
     * Loads states for the given id cache-first on the states table, then returns a new local flow
     * for that id.
     */
    override suspend fun fetchOrganizationList(id: String): Result<Any?> {
        if (localDataSource.getStatesByCountry(id).first().isEmpty()) {
            when (val result = safeApiCall(
                dispatcher = Dispatchers.IO,
                apiCall = { InitStatesLambda(remoteDataSource, id)() })) {
                is ApiResult.Success -> {
                    // Each state is stamped with the requested id before mapping, so saved rows
                    // carry that id even when the response left it unset.
                    val data = result.value as StatesResponse?
                    data?.states?.forEach { it.countryId = id }
                    // A null state list reaches saveStates as null, not as an empty list.
                    localDataSource.saveStates(data?.states?.map { StatesEntity(0, it.stateId, it.stateName, it.countryId) })
                }

                is ApiResult.Failure -> return Result.Error(ErrorState(result.code, result.errorMessage))
            }
        }
        // Queries the local source again so the rows just saved are included.
        return Result.Success(localDataSource.getStatesByCountry(id))
    }

    /**
     * Forwards the id to UpdateTermsAndNotesPrefSuspendLambda and uses its returned value as the
     * response, with no local side effects.
     */
    override suspend fun removeOrganizationUser(id: String): Result<Any?> {
        return when (val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { UpdateTermsAndNotesPrefSuspendLambda(remoteDataSource, id) })) {
            is ApiResult.Success -> Result.Success(result.value)

            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
        }
    }

    /**
     * Local lookup only; a null name is passed through to the data source as is.
     */
    override suspend fun getStateCode(stateName: String?): String? = localDataSource.getStateCode(stateName)

    /**
     * A null separator is replaced with an empty string before the local query.
     */
    override suspend fun getDateFormats(dateSeparator: String?): Result<Any?> =
        Result.Success(localDataSource.getAllDateFormats(dateSeparator ?: ""))

    /**
     * Takes no id; the remote call receives only the data source.
     */
    override suspend fun deleteLogo(): Result<Any?> {
        return when (val result = safeApiCall(
            dispatcher = Dispatchers.IO,
            apiCall = { DeleteOrgLogoLambda(remoteDataSource)() })) {
            is ApiResult.Success -> Result.Success(result.value)

            is ApiResult.Failure -> Result.Error(ErrorState(result.code, result.errorMessage))
        }
    }
}
