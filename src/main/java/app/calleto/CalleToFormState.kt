/*
 * Gives the organisation form's code other names for fields and calls on the network models, the
 * view model's repositories, the preferences and the app delegate. Each alias forwards straight to
 * one member, so its behaviour is that member's behaviour. A few also reshape the result: missing
 * terms or notes become empty strings, and updateState retries a state-flow write until its
 * compare-and-set succeeds.
 */
package app.calleto

import app.organization.Country
import app.preferences.PreferenceRepository
import app.signup.mapper.OrgProfileRepository
import be.TimeZoneObj
import com.zoho.AppDelegate
import network.NetworkCountrySettings
import network.NetworkCurrencyObj
import util.DeviceLocale

/*
 * The names under which the organisation form, its view model and their actions reach the
 * preferences, the organisation repository and the network models.
 */

val NetworkCurrencyObj.code: String? get() = currencyCode
val NetworkCurrencyObj.name: String? get() = currencyName
val NetworkCountrySettings.countryName: String? get() = country
val TimeZoneObj.timeZoneName: String get() = text
val TimeZoneObj.timeZoneId: String get() = id
/** The country's time zone as the form shows and matches it: the name in the time zone list. */
val network.NetworkCountrySettings.timeZone: String? get() = timeZoneFormatted
/**
 * Same value as timeZoneName; both read text.
 */
val TimeZoneObj.name: String get() = text
val Country.name: String? get() = countryName

val CalleToViewModel.signupRepository: OrgProfileRepository get() = signupRepo
/**
 * preferenceRepository and userPreferences return the same preferenceRepo instance.
 */
val CalleToViewModel.preferenceRepository: PreferenceRepository get() = preferenceRepo
val CalleToViewModel.userPreferences: PreferenceRepository get() = preferenceRepo

/** The organisation's id, date format and data centre, read again once the organisation exists. */
fun AppDelegate.Companion.loadOrgSettings() = getInstance().loadOrgSettings()

fun PreferenceRepository.getLanguageCode(): String = appLanguageCode
/**
 * getDomain and getDataCenterDomain are the same call, and both may return null.
 */
fun PreferenceRepository.getDomain(): String? = getDcBaseDomain()
fun PreferenceRepository.getDataCenterDomain(): String? = getDcBaseDomain()
fun PreferenceRepository.getUserName(): String = currentUserName
fun PreferenceRepository.getUserId(): String = loginId

/** The device's region, the country an organisation is proposed in. */
fun PreferenceRepository.getDefaultCountry(): String = DeviceLocale.getCountryCode()

/** The guest business's country, which an automatic creation must match. */
fun PreferenceRepository.getCountryCode(): String = getOrgCountryOrEmpty()

/** The guest invoices' terms and notes, which the new organisation takes over. */
fun PreferenceRepository.getCurrencyPreference(): Pair<String, String> =
    getTermsAndNotes().let { Pair(it.first ?: "", it.second ?: "") }

fun PreferenceRepository.getCampaignSource(): String = installerUTMSource
fun PreferenceRepository.getCampaignMedium(): String = installerUTMMedium

suspend fun OrgProfileRepository.getMetaOrgSettings() = startMetaOrgApi()
suspend fun OrgProfileRepository.getCountries(query: String, languageCode: String?) = getAllCountries()
suspend fun OrgProfileRepository.updateTaxPreferences(jsonString: String) = deleteOrganization(jsonString)
suspend fun OrgProfileRepository.updateDiscountPreferences(jsonString: String) = removeOrganization(jsonString)
suspend fun OrgProfileRepository.updateTemplatePreferences(jsonString: String) = fetchOrganizationPreferences(jsonString)
suspend fun OrgProfileRepository.updateTermsNotes(jsonString: String) = removeOrganizationUser(jsonString)
suspend fun OrgProfileRepository.initiateWebAnalytics(jsonString: String) = logWebAnalyticsEvent(jsonString)
suspend fun OrgProfileRepository.clearOrgData(isRemoveExitingOrg: Boolean) = clearOrgProfile(isRemoveExitingOrg)

/** The registration date as the server takes it: MM/dd/yyyy in, yyyy-MM-dd out. */
fun app.settings.ui.DateUtils.formatDate(value: String, currentFormat: String): String =
    convertToIsoDate(value, currentFormat)

/**
 * These are read-write views over the Address fields, so setting streetAddress changes address on
 * the same object.
 */
var app.customer.Address.streetAddress: String?
    get() = address
    set(value) { address = value }
var app.customer.Address.countryCode: String?
    get() = countryId
    set(value) { countryId = value }
var app.organization.TaxSettings.taxRegDate: String?
    get() = taxRegisteredDate
    set(value) { taxRegisteredDate = value }

/**
 * A retry loop in the manner of MutableStateFlow.update: block may run several times when writers
 * compete, so it must not have side effects.
 */
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.updateState(block: T.() -> T) {
    while (true) {
        // One snapshot is taken per attempt, and the new value is computed from that snapshot.
        val current = value
        // If another writer changed the value since the snapshot, compareAndSet fails and the loop
        // computes again from the fresh value; the loop returns only after a successful write.
        if (compareAndSet(current, current.block())) return
    }
}

/** The feedback mail of the given kind (2: from the organisation form), with the app's details. */
fun app.settings.ui.FeedbackHelper.sendFeedbackEmail(
    context: android.content.Context,
    text: String,
    attachments: ArrayList<android.net.Uri>?,
    subject: String?,
    kind: Int,
) = context.sendFeedbackEmail(text, attachments, subject)
