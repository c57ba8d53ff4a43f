/*
 * Declares the organisation operations that the sign-up and settings flows call. All but
 * clearCache suspend, so they must be called from a coroutine. Most report through Result<Any?>,
 * which leaves callers to check the outcome and cast the payload; getOrgList gives
 * Result<Boolean>, getStateCode a plain nullable String and getOrganizationById a Flow.
 */
package app.signup.mapper

import app.entity.CountryEntity
import app.result.Result
import java.io.InputStream
import kotlinx.coroutines.flow.Flow

/**
 * The organisation repository of the sign-up, organisation-creation, business-details and settings
 * screens; DefaultOrganizationRepository implements it against the organisation API, the Room meta
 * tables and the preferences.
 */
interface OrgProfileRepository {
    /**
     * Returns a Flow of CountryEntity lists, which a caller has to collect to receive.
     */
    suspend fun getOrganizationById(organizationId: String): Flow<List<CountryEntity>>

    /** Clears the signed-in flow's preferences. */
    fun clearCache()

    suspend fun syncOrganization(id: String, folderId: String): Result<Any?>

    suspend fun getStates(organizationId: String): Result<Any?>

    suspend fun updateOrganizationStatus(organizationId: String, name: String, isPublished: Boolean): Result<Any?>

    /**
     * Picks the user's organisation that uses this app (the default one first) and makes it the
     * current one; Success(true) when the user has no organisation yet.
     */
    suspend fun getOrgList(): Result<Boolean>

    suspend fun getAllCountries(): Result<Any?>

    suspend fun getOrgProfile(): Result<Any?>

    suspend fun getTimeZones(): Result<Any?>

    suspend fun setCurrentOrganization(id: String): Result<Any?>

    /** Clears the Room cache of the organisation (with its list keys when isRemoveExitingOrg). */
    suspend fun clearOrgProfile(isRemoveExitingOrg: Boolean)

    suspend fun deleteOrganization(id: String): Result<Any?>

    suspend fun getOrgProfileDetails(id: String): Result<Any?>

    /**
     * Returns no Result, so a caller gets no success or failure value back from it.
     */
    suspend fun logWebAnalyticsEvent(payload: String)

    suspend fun removeOrganization(id: String): Result<Any?>

    suspend fun fetchOrganizationPreferences(id: String): Result<Any?>

    suspend fun createOrganization(id: String): Result<Any?>

    suspend fun getFieldSeparator(): Result<Any?>

    /**
     * fetchUserPreferences is the only fetch here that takes no id.
     */
    suspend fun fetchUserPreferences(): Result<Any?>

    /** Loads the meta data of the organisation form (countries, currencies) into Room. */
    suspend fun startMetaOrgApi(): Result<Any?>

    suspend fun uploadOrgLogo(id: String, image: InputStream): Result<Any?>

    suspend fun fetchOrganizationList(id: String): Result<Any?>

    suspend fun removeOrganizationUser(id: String): Result<Any?>

    /** The code of a stored state, looked up by its name (the organisation address's state_code). */
    suspend fun getStateCode(stateName: String?): String?

    /** The stored date formats of a field separator, as a flow. */
    suspend fun getDateFormats(dateSeparator: String?): Result<Any?>

    /** Removes the organisation's invoice logo. */
    suspend fun deleteLogo(): Result<Any?>
}
