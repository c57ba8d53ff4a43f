/*
 * Drives an organization-creation form: it loads country, time zone and currency metadata,
 * validates what the user entered and sends a create-organization request followed by several
 * preference updates. All state is held in one `CalleToUiState` inside `stateFlow`, and the UI
 * reads it through `stateHolder`. Requests go through `sendApiRequest` with an integer id, and
 * `handleSuccess` and `showError` branch on that id. Id 3 loads metadata, id 2 loads states and id
 * 4 creates the organization. Ids 5 to 8 are preference updates that only start after id 4
 * succeeds, and `maxPrefApiCall` counts down as each of them finishes.
 */
package app.calleto

import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.customer.Address
import app.model.common.ErrorResponse as CommonResponse
import network.NetworkCountrySettings
import network.NetworkOrgSettingsObj
import app.model.organization.NetworkOrganizationObj as OrganizationUpdateResponse
import app.organization.Country
import app.organization.Organization
import app.organization.TaxSettings
import app.preferences.PreferenceRepository
import app.result.Result
import app.settings.profile.OrgProfileChange
import app.settings.ui.AppticsHelper
import app.settings.ui.DateUtils
import app.settings.ui.NumberFormatUtil
import app.signup.mapper.OrgProfileRepository
import app.signup.state.StateListState
import com.zoho.AppDelegate
import com.zoho.invoicegenerator.R
import core.viewmodel.BaseViewModel
import java.util.Timer
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * Holds the form state and turns form input into organization metadata requests, creation requests
 * and preference requests.
 */
class CalleToViewModel(
    val signupRepo: OrgProfileRepository,
    val preferenceRepo: PreferenceRepository

) : BaseViewModel() {

    /**
     * Single source of truth for the screen; every change is made through `update` with a `copy`,
     * so fields not named in a copy keep their earlier values.
     */
    val stateFlow = MutableStateFlow(CalleToUiState())
    val stateHolder = stateFlow.asStateFlow()
    /**
     * Full per-country settings taken from the metadata response (id 3), used by `findCountry`;
     * this list is separate from `countries` in the UI state, which `isCountryInList` checks.
     */
    var countries: ArrayList<NetworkCountrySettings?>? = null

    /**
     * Starts the metadata fetch as soon as the view model is built; its result (id 3) fills
     * countries, time zones and currencies and picks an initial country.
     */
    init {
        sendApiRequest(3, true) { MetaOrgSettingsFetch(this)() }
    }

    /**
     * Applies a chosen country: fills time zone, currency and version from its settings, picks a
     * language, resets the state list to loading and fetches that country's states. A blank or
     * unknown name skips all of this; it only clears the state field and marks the state list as
     * not loading.
     */
    fun selectCountry(countryName: String, selectState: Boolean) {
        if (countryName.isNotEmpty() && isCountryInList(countryName)) {
            // `isCountryInList` and `findCountry` read different lists, so a name can pass the
            // first check and still return null here.
            val country = findCountry(countryName)
            if (country != null) {
                stateFlow.update {
                    // Currency text is built as "code - name" to match what `validateForm` later
                    // compares against. It stays empty if the currency list has not loaded yet.
                    val currency = it.currencies?.find { currency -> currency.code == country.currencyCode }
                    it.copy(
                        details = it.details?.copy(
                            timeZone = country.timeZone,
                            currency = if (currency != null) "${currency.code} - ${currency.name}" else ""
                        ),
                        version = country.version,
                    )
                }
            } else {
                // Clearing the version sends the language choice below into the branch that uses
                // the saved language code.
                stateFlow.update { it.copy(version = null) }
            }
            val version = stateHolder.value.version
            // Countries with a specific version get a fixed language. Canada keeps a saved "fr"
            // and otherwise uses "en", so a saved "de" becomes "en". All other specific versions
            // get "en". The versions "eu", "global", "global_moss" and null keep the saved
            // language code.
            if (version != "eu" && version != "global" && version != "global_moss" && version != null) {
                if (version == "canada") {
                    stateFlow.update {
                        val languageCode = preferenceRepo.getLanguageCode()
                        it.copy(details = it.details?.copy(languageCode = if (languageCode != "fr") "en" else languageCode))
                    }
                } else {
                    stateFlow.update { it.copy(details = it.details?.copy(languageCode = "en")) }
                }
            } else {
                stateFlow.update { it.copy(details = it.details?.copy(languageCode = preferenceRepo.getLanguageCode())) }
            }
            // When `selectState` is true the state becomes ("", true), clearing any earlier
            // choice; otherwise the existing pair is kept.
            stateFlow.update {
                it.copy(
                    details = it.details?.let { details ->
                        details.copy(state = if (selectState) Pair("", true) else details.state)
                    },
                    states = StateListState(isLoading = true)
                )
            }
            // The states result comes back as id 2 and replaces the loading `StateListState`.
            sendApiRequest(2, false) { signupRepo.fetchOrganizationList(countryName) }
        } else {
            stateFlow.update {
                it.copy(
                    details = it.details?.copy(state = Pair("", true)),
                    states = StateListState(isLoading = false)
                )
            }
        }
    }

    /**
     * Compares names exactly, and case matters, against the country list in the UI state; it
     * returns false while that list is still null.
     */
    fun isCountryInList(selectedCountry: String): Boolean {
        stateHolder.value.countries?.forEach {
            if (it?.countryName == selectedCountry) {
                return true
            }
        }
        return false
    }

    /**
     * Passing null checks the country already in the form details. Both "U.S.A" and "U.S.A." and
     * both UAE spellings are listed, so either form counts.
     */
    fun isStateRequired(selectedCountry: String?) =
        ((selectedCountry ?: stateHolder.value.details?.country) in listOf("U.S.A", "U.S.A.", "India", "U.A.E", "United Arab Emirates", "Mexico"))

    /**
     * Works out a default country name from stored preferences. When the domain equals that one
     * value the code is "IN"; otherwise it is the stored default country. With countries loaded,
     * the code is looked up in that list and an unmatched code gives "". Before the list loads,
     * only IN, US and AE map to names.
     */
    fun getDefaultCountryName(): String {
        var countryCode = preferenceRepo.getDomain()
        countryCode = if (countryCode == "india-dc.example") "IN" else preferenceRepo.getDefaultCountry()
        val countries = stateHolder.value.countries
        if (countries?.size ?: 0 > 0) {
            val selectedCountry = countries?.find { it?.countryCode == countryCode }
            return selectedCountry?.countryName ?: ""
        } else {
            when (countryCode) {
                "IN" -> return "India"
                "US" -> return "U.S.A"
                "AE" -> return "United Arab Emirates"
                else -> return ""
            }
        }
    }

    /**
     * Uses `equals` with ignoreCase set to false, so matching is exact, the same as
     * `isCountryInList`.
     */
    fun findCountry(countryName: String): NetworkCountrySettings? {
        countries?.forEach {
            if (it?.countryName.equals(countryName, false)) {
                return it
            }
        }
        return null
    }

    /**
     * Turns a time zone display name into its id from the loaded list. When nothing matches it
     * returns "", not null, and callers test the result with `isNullOrBlank`.
     */
    fun getTimeZoneId(timeZone: String?): String? {
        stateHolder.value.timeZones?.forEach {
            if (it.timeZoneName.equals(timeZone, false)) {
                return it.timeZoneId
            }
        }
        return ""
    }

    /**
     * Only a `true` loading signal is acted on. The flag written is `isSettingPreference`, not
     * `loading`, and nothing here clears it when loading ends.
     */
    override fun setLoading(loading: Boolean, isSettingPreference: Boolean) {
        if (loading) {
            stateFlow.update { it.copy(apiState = it.apiState.copy(isLoading = isSettingPreference)) }
        }
    }

    /**
     * Errors take one of three paths. A create failure (id 4) with a code other than -5, on an
     * attempt that was not showing errors, logs a failure event once and then sets
     * `shouldShowError`. A preference failure (ids 5 to 8) still reloads org settings and counts
     * down like a success. Any other error is stored in `apiState.error`.
     */
    override fun showError(throwable: Result.Error, apiId: Int) {
        val exception = throwable.error
        stateFlow.update { previousState ->
            if (apiId == 4 && exception.errorCode != -5 && previousState.details != null && !previousState.details.shouldShowError) {
                // `shouldShowError` turns true right after the event is logged, so a second failed
                // create in the same flow falls through to the generic error branch instead.
                if (!previousState.details.shouldShowError) {
                    val additionalInf = HashMap<String, String>()
                    val message = exception.message ?: ""
                    additionalInf["Failure Reason"] = message
                    AppticsHelper.logAnalyticsEvent("automatic_org_creation_failed", "organization_creation", additionalInf)
                }
                previousState.copy(details = previousState.details.copy(shouldShowError = true))
            } else {
                if (apiId == 5 || apiId == 6 || apiId == 7 || apiId == 8) {
                    AppDelegate.loadOrgSettings()
                    // Example: with `maxPrefApiCall` at 2, one failure leaves 1 and
                    // `isSettingPreferences` stays false; the next finish, success or failure,
                    // brings it to 0 and sets it to true.
                    previousState.copy(maxPrefApiCall = previousState.maxPrefApiCall - 1, apiState = previousState.apiState.copy(isSettingPreferences = previousState.maxPrefApiCall - 1 <= 0))
                } else {
                    previousState.copy(apiState = previousState.apiState.copy(error = exception))
                }
            }
        }
    }

    /**
     * Routes each successful response by request id. Ids 1 and 2 suspend on `first()` to take a
     * single value from the returned flow.
     */
    override suspend fun handleSuccess(result: Result.Success<*>, apiId: Int) {
        when (apiId) {
            1 -> {
                // The data is expected to be a flow whose first value is the country list; if the
                // cast fails, the countries in the UI state become null.
                val countryFlow = result.data as? Flow<*>
                stateFlow.update { it.copy(countries = countryFlow?.first() as List<Country?>?) }
            }

            2 -> {
                val statesFlow = result.data as? Flow<*>
                // The second argument false marks the state list as no longer loading.
                stateFlow.update { it.copy(states = StateListState(statesFlow?.first() as List<String>?, false)) }
            }

            // Handles the metadata response. It fills `countries` from the country-settings map
            // and builds the UI country list, then keeps the form's current country if it is
            // known, or falls back to the default. The chosen country is applied, and finally time
            // zones and currencies are stored.
            3 -> {
                val organizationDto = result.data as? NetworkOrgSettingsObj
                val organization = organizationDto
                // A new list is made on every metadata response, so settings from an earlier
                // response do not stay behind.
                countries = ArrayList()
                if (organization?.countrySettings != null) {
                    for ((_, value) in organization.countrySettings!!) {
                        countries?.add(value)
                    }
                }
                stateFlow.update { state ->
                    state.copy(countries = organization?.countries?.map { Country(it.countryCode, it.id, it.country) })
                }
                val currentCountry = stateHolder.value.details?.country ?: ""
                val selectedCountry = if (isCountryInList(currentCountry)) {
                    stateHolder.value.details?.country ?: ""
                } else {
                    getDefaultCountryName()
                }
                if (NumberFormatUtil.isNotBlankString(selectedCountry)) {
                    // `selectCountry` runs before currencies are stored in the state, so the
                    // currency it writes can be empty on first load. The update below sets the
                    // currency again from the response's own list.
                    selectCountry(selectedCountry, isStateRequired(selectedCountry))
                    val countrySettings = findCountry(selectedCountry)
                    if (countrySettings != null) {
                        val currency = organization?.currencies?.currencies?.find { it.code == countrySettings.currencyCode }
                        stateFlow.update {
                            it.copy(
                                details = it.details?.copy(
                                    country = selectedCountry,
                                    timeZone = countrySettings.timeZone,
                                    currency = if (currency != null) "${currency.code} - ${currency.name}" else ""
                                ),
                                timeZones = organization?.timeZones,
                                currencies = organization?.currencies?.currencies,
                                version = countrySettings.version,
                            )
                        }
                        // The early return skips the fallback update below, which would otherwise
                        // set only the country.
                        return
                    }
                }
                // Runs when no default country could be found or it has no settings entry; time
                // zones and currencies are still stored, so the form's lists fill anyway.
                stateFlow.update {
                    it.copy(
                        details = it.details?.copy(country = selectedCountry),
                        timeZones = organization?.timeZones,
                        currencies = organization?.currencies?.currencies,
                    )
                }
            }

            // After the organization is created, decides which preference updates to send and
            // counts them in `maxPrefApiCall` before sending, so that each reply counts down from
            // the right total.
            4 -> {
                viewModelScope.launch { WebAnalyticsInitCoroutine(this@CalleToViewModel)() }
                val response = result.data as? OrganizationUpdateResponse
                val isIndiaTaxRegistered = stateHolder.value.version == "india" &&
                    response?.organization?.taxSettings?.isTaxRegistered == true
                val version = stateHolder.value.version
                val isGccCountry = version == "uae" || version == "saudiarabia" || version == "bahrain" || version == "oman"
                // Number of preference requests sent below
                val maxPref = if (isIndiaTaxRegistered) 3 else if (!isGccCountry) 2 else 1
                stateFlow.update {
                    it.copy(
                        maxPrefApiCall = maxPref,
                    )
                }
                if (isIndiaTaxRegistered) {
                    // Id 5 is sent only for a tax-registered India organization.
                    sendApiRequest(5, true) { UpdatePreferencesCoroutine(this)() }
                }
                if (!isGccCountry) {
                    // GCC versions skip the discount-type update (id 6).
                    sendApiRequest(6, true) { UpdateDiscountTypeCoroutine(this)() }
                }
                // The template preference update (id 7) is sent for every version.
                sendApiRequest(7, true, UpdateTemplatePreferencesCoroutine(this))
                val currencyPreference = preferenceRepo.getCurrencyPreference()
                if (NumberFormatUtil.isNotBlankString(currencyPreference.first) || NumberFormatUtil.isNotBlankString(currencyPreference.second)) {
                    // The count goes up before id 8 is sent, so a fast reply cannot bring it to
                    // zero early.
                    stateFlow.update { it.copy(maxPrefApiCall = it.maxPrefApiCall + 1) }
                    sendApiRequest(8, true, UpdateTermsNotesCoroutine(this, currencyPreference))
                }
                val details = stateHolder.value.details
                // A success event is logged only when the attempt was not set to show errors.
                if (details != null && !details.shouldShowError) {
                    AppticsHelper.logAnalyticsEvent("automatic_org_creation_success", "organization_creation", null)
                }
            }

            // Each finished preference update reloads org settings and takes one off the count.
            // `isSettingPreferences` becomes true once none are left, the same as the failure path
            // in `showError`.
            5, 6, 7, 8 -> {
                (result.data as? CommonResponse)?.message
                AppDelegate.loadOrgSettings()
                val remainingPrefApiCalls = stateHolder.value.maxPrefApiCall - 1
                stateFlow.update { it.copy(maxPrefApiCall = remainingPrefApiCalls, apiState = it.apiState.copy(isSettingPreferences = remainingPrefApiCalls <= 0)) }
            }

            else -> {}
        }
    }

    /**
     * Validate the organization creation form and create the organization when it is valid
     */
    fun validateForm(reloadResumeAttempt: Boolean) {
        // Currency errors use this message whether or not `reloadResumeAttempt` is set.
        val currencyErrorMessage = R.string.select_currency_from_drop_down
        val taxDateErrorMessage = R.string.trn_date_error
        val details = stateHolder.value.details
        // Checks run in a fixed order and the first failure stops the rest, so only one field
        // error is set at a time. When details are null the form counts as valid.
        val isValid = if (details != null) {
            val taxRegDate = details.taxRegDate
            val timeZone = details.timeZone
            val state = details.state
            val country = details.country
            val name = details.name
            val currency = details.currency
            val taxNo = details.taxNo
            run validation@{
                if (name.isNullOrBlank()) {
                    stateFlow.update {
                        // On a non-reload attempt the error text is null but `showFieldError`
                        // still turns on. Most checks below follow this pattern.
                        it.copy(fieldError = it.fieldError.copy(nameError = if (reloadResumeAttempt) R.string.invoicelite_android_org_name_error else null, showFieldError = mutableStateOf(true)))
                    }
                    AppticsHelper.logAnalyticsEvent("org_name_error", "org_creation_error", null)
                    return@validation false
                }
                // Names longer than 100 characters are rejected.
                if (name.length > 100) {
                    stateFlow.update {
                        it.copy(fieldError = it.fieldError.copy(nameError = if (reloadResumeAttempt) R.string.invoicelite_android_org_name_limit_exceed_error else null, showFieldError = mutableStateOf(true)))
                    }
                    AppticsHelper.logAnalyticsEvent("org_name_error", "org_creation_error", null)
                    return@validation false
                }
                // The country is trimmed before lookup, so trailing spaces still match; it must be
                // in the loaded country list.
                if (country.isNullOrBlank() || !isCountryInList(country.trim())) {
                    stateFlow.update {
                        it.copy(fieldError = it.fieldError.copy(countryError = if (reloadResumeAttempt) R.string.invoicelite_android_location_validation_message else null, showFieldError = mutableStateOf(true)))
                    }
                    AppticsHelper.logAnalyticsEvent("org_country_error", "org_creation_error", null)
                    return@validation false
                }
                // Null checks the form's own country. The state must be non-blank and exactly
                // equal one entry in the loaded state list, so if the list has not loaded, any
                // state fails.
                if (isStateRequired(null)) {
                    val stateName = state.first
                    val stateList = stateHolder.value.states?.stateList
                    if (stateName.isNullOrBlank() || stateList == null || stateList.none { it == stateName }) {
                        // Unlike the other checks, this one does not set `showFieldError`.
                        stateFlow.update {
                            it.copy(fieldError = it.fieldError.copy(stateError = if (reloadResumeAttempt) R.string.invoicelite_android_state_validation_message else null))
                        }
                        AppticsHelper.logAnalyticsEvent("org_state_error", "org_creation_error", null)
                        return@validation false
                    }
                }
                // A blank time zone, or one not found by `getTimeZoneId` (which gives ""), fails
                // here.
                val timeZoneId = if (timeZone.isNullOrBlank()) null else getTimeZoneId(timeZone.trim())
                if (timeZoneId.isNullOrBlank()) {
                    stateFlow.update {
                        it.copy(fieldError = it.fieldError.copy(timeZoneError = if (reloadResumeAttempt) R.string.invoicelite_android_time_zone_validation_message else null, showFieldError = mutableStateOf(true)))
                    }
                    AppticsHelper.logAnalyticsEvent("org_timezone_error", "org_creation_error", null)
                    return@validation false
                }
                val address = details.address
                // Address, city and zip have limits of 250, 50 and 20 characters. Each expands the
                // address section first and then schedules a task to run 100 ms later.
                if (address != null && address.length > 250) {
                    stateFlow.update { it.copy(showAddressDetails = true) }
                    Timer().schedule(AddressLimitErrorTask(this, reloadResumeAttempt), 100L)
                    AppticsHelper.logAnalyticsEvent("org_address_error", "org_creation_error", null)
                    return@validation false
                }
                val city = details.city
                if (city != null && city.length > 50) {
                    stateFlow.update { it.copy(showAddressDetails = true) }
                    Timer().schedule(CityLimitErrorTask(this, reloadResumeAttempt), 100L)
                    AppticsHelper.logAnalyticsEvent("org_city_error", "org_creation_error", null)
                    return@validation false
                }
                val zipCode = details.zipCode
                if (zipCode != null && zipCode.length > 20) {
                    stateFlow.update { it.copy(showAddressDetails = true) }
                    Timer().schedule(ZipLimitErrorTask(this, reloadResumeAttempt), 100L)
                    AppticsHelper.logAnalyticsEvent("org_zip_error", "org_creation_error", null)
                    return@validation false
                }
                // Tax-number checks depend on the country version and only apply when a tax number
                // was entered. A blank or null version skips them all.
                val version = stateHolder.value.version
                if (NumberFormatUtil.isNotBlankString(version)) {
                    if (version == "india") {
                        // For India the number must be 2 digits followed by 13 letters or digits,
                        // 15 characters in all; for example "12ABCDE1234F1Z5" passes.
                        if (NumberFormatUtil.isNotBlankString(taxNo) && !Pattern.compile("\\d{2}[\\da-zA-Z]{13}").matcher(taxNo ?: "").matches()) {
                            stateFlow.update {
                                it.copy(fieldError = it.fieldError.copy(taxNumberError = if (reloadResumeAttempt) R.string.invalid_gstin_warning else null, showFieldError = mutableStateOf(true)))
                            }
                            AppticsHelper.logAnalyticsEvent("org_tax_number_error", "org_creation_error", null)
                            return@validation false
                        }
                    } else if (version == "australia") {
                        // For Australia, more than 11 characters fails with the "more digits"
                        // message before the digits-only check. So "123456789012" fails on length
                        // and "12A" fails on the digits check.
                        if (NumberFormatUtil.isNotBlankString(taxNo)) {
                            val numberPattern = Pattern.compile("\\d+")
                            if ((taxNo?.length ?: 0) > 11) {
                                stateFlow.update {
                                    it.copy(fieldError = it.fieldError.copy(taxNumberError = if (reloadResumeAttempt) R.string.australian_business_number_more_digits_warning else null, showFieldError = mutableStateOf(true)))
                                }
                                AppticsHelper.logAnalyticsEvent("org_tax_number_error", "org_creation_error", null)
                                return@validation false
                            } else if (!numberPattern.matcher(taxNo ?: "").matches()) {
                                stateFlow.update {
                                    it.copy(fieldError = it.fieldError.copy(taxNumberError = if (reloadResumeAttempt) R.string.australian_business_number_only_numerical_warning else null, showFieldError = mutableStateOf(true)))
                                }
                                AppticsHelper.logAnalyticsEvent("org_tax_number_error", "org_creation_error", null)
                                return@validation false
                            }
                        }
                    } else if (version != "uae" && version != "saudiarabia" && version != "bahrain") {
                        // For the UK the number must be 1 to 30 letters or digits; this error is
                        // set even on non-reload attempts and does not set `showFieldError`.
                        if (version == "uk") {
                            if (NumberFormatUtil.isNotBlankString(taxNo)) {
                                val vatPattern = Pattern.compile("[A-Za-z\\d]{1,30}")
                                if (taxNo != null && !vatPattern.matcher(taxNo).matches()) {
                                    stateFlow.update {
                                        it.copy(fieldError = it.fieldError.copy(taxNumberError = R.string.valid_vat_registration_number))
                                    }
                                    return@validation false
                                }
                            }
                        } else if (version == "oman" && NumberFormatUtil.isNotBlankString(taxNo)) {
                            if (!Pattern.compile("[A-Z\\d]{10,15}").matcher(taxNo ?: "").matches()) {
                                stateFlow.update {
                                    it.copy(fieldError = it.fieldError.copy(taxNumberError = R.string.oman_trn_warning_label, showFieldError = mutableStateOf(true)))
                                }
                                return@validation false
                            }
                            if (taxRegDate.isNullOrBlank()) {
                                stateFlow.update {
                                    it.copy(fieldError = it.fieldError.copy(taxRegDateError = taxDateErrorMessage, showFieldError = mutableStateOf(true)))
                                }
                                return@validation false
                            }
                        }
                    } else if (NumberFormatUtil.isNotBlankString(taxNo)) {
                        if (!Pattern.compile("\\d{15}").matcher(taxNo ?: "").matches()) {
                            stateFlow.update {
                                it.copy(fieldError = it.fieldError.copy(taxNumberError = R.string.trn_number_error, showFieldError = mutableStateOf(true)))
                            }
                            return@validation false
                        }
                        if (taxRegDate.isNullOrBlank()) {
                            stateFlow.update {
                                it.copy(fieldError = it.fieldError.copy(taxRegDateError = taxDateErrorMessage, showFieldError = mutableStateOf(true)))
                            }
                            return@validation false
                        }
                    }
                }
                // The currency must exactly equal "code - name" for one of the loaded currencies,
                // such as "INR - Indian Rupee"; a blank value or an unlisted one sets the currency
                // error.
                if (currency.isNullOrBlank()) {
                    stateFlow.update {
                        it.copy(fieldError = it.fieldError.copy(currencyError = currencyErrorMessage, showFieldError = mutableStateOf(true)))
                    }
                    return@validation false
                }
                if (currency.isEmpty()) {
                    return@validation true
                }
                var isCurrencyFound = false
                stateHolder.value.currencies?.forEach {
                    if ("${it.code} - ${it.name}" == currency) {
                        isCurrencyFound = true
                    }
                }
                if (isCurrencyFound) {
                    return@validation true
                }
                stateFlow.update {
                    it.copy(fieldError = it.fieldError.copy(currencyError = currencyErrorMessage, showFieldError = mutableStateOf(true)))
                }
                false
            }
        } else {
            true
        }
        if (isValid) {
            // On a first attempt, creation happens only when the stored country code equals the
            // default country name from `getDefaultCountryName`; otherwise only an event is logged
            // and nothing is sent.
            if (!reloadResumeAttempt && !preferenceRepo.getCountryCode().equals(getDefaultCountryName())) {
                AppticsHelper.logAnalyticsEvent("signup_country_differs_from_ig", "org_creation_error", null)
            } else {
                // Copies the form into an `Organization` before the request runs, so edits made
                // after this point do not change what is sent.
                val organization = Organization()
                val orgDetails = stateHolder.value.details
                if (orgDetails != null) {
                    val taxNo = orgDetails.taxNo
                    organization.name = orgDetails.name
                    val address = Address()
                    address.country = orgDetails.country
                    address.zip = orgDetails.zipCode
                    address.streetAddress = orgDetails.address
                    address.state = orgDetails.state.first
                    // `runBlocking` holds the calling thread until the state-code lookup returns.
                    address.stateCode = runBlocking { signupRepo.getStateCode(address.state) }
                    address.countryCode = stateHolder.value.countries?.find { it?.countryName == address.country }?.countryCode
                    address.city = orgDetails.city
                    organization.address = address
                    val timeZoneId = getTimeZoneId(orgDetails.timeZone)
                    organization.timeZone = timeZoneId ?: ""
                    // The currency code is the text before " - ", so "INR - Indian Rupee" gives
                    // "INR"; text without the separator is used whole.
                    organization.currencyCode = orgDetails.currency?.split(" - ")?.get(0) ?: ""
                    organization.languageCode = orgDetails.languageCode
                    val version = stateHolder.value.version
                    // Tax settings come in three forms. India and Australia send the number. US
                    // and Canada send only the registered flag from the form. The GCC versions and
                    // the UK send the number and the date. The date is formatted with the pattern
                    // "MM/dd/yyyy".
                    if ((version == "india" || version == "australia") && NumberFormatUtil.isNotBlankString(taxNo)) {
                        AppticsHelper.logAnalyticsEvent("tax_number_added", "organization_creation", null)
                        val taxSettings = TaxSettings()
                        taxSettings.isTaxRegistered = true
                        taxSettings.taxRegNo = stateHolder.value.details?.taxNo
                        organization.taxSettings = taxSettings
                    } else if ((version == "us" || version == "canada") && orgDetails.isTaxRegistered) {
                        val taxSettings = TaxSettings()
                        taxSettings.isTaxRegistered = true
                        organization.taxSettings = taxSettings
                    } else if ((version == "uae" || version == "saudiarabia" || version == "bahrain" || version == "oman" || version == "uk") &&
                        NumberFormatUtil.isNotBlankString(taxNo)
                    ) {
                        AppticsHelper.logAnalyticsEvent("tax_number_added", "organization_creation", null)
                        val taxSettings = TaxSettings()
                        taxSettings.isTaxRegistered = true
                        taxSettings.taxRegNo = stateHolder.value.details?.taxNo
                        taxSettings.taxRegDate = DateUtils.formatDate(stateHolder.value.details?.taxRegDate ?: "", "MM/dd/yyyy")
                        organization.taxSettings = taxSettings
                    }
                }
                // On a reload attempt `shouldShowError` starts as true, so a failure skips the
                // one-time failure event in `showError` and is stored as a general error.
                stateFlow.update { it.copy(details = it.details?.copy(shouldShowError = reloadResumeAttempt)) }
                // The block builds the request body when the request runs. `isStateRequired(null)`
                // reads the country from the current state at that moment.
                sendApiRequest(4, true) {
                    val stateRequired = isStateRequired(null)
                    val orgJson = JSONObject()
                    orgJson.put("name", organization.name)
                    orgJson.put("time_zone", organization.timeZone)
                    orgJson.put("currency_code", organization.currencyCode)
                    orgJson.put("quick_setup_status", "completed")
                    if (NumberFormatUtil.isNotBlankString(organization.languageCode)) {
                        orgJson.put("language_code", organization.languageCode)
                    }
                    val orgAddress = organization.address
                    if (orgAddress != null) {
                        val addressJson = JSONObject()
                        addressJson.put("country", orgAddress.country)
                        addressJson.put("country_code", orgAddress.countryCode)
                        addressJson.put("street_address1", orgAddress.streetAddress)
                        addressJson.put("city", orgAddress.city)
                        // `state_code` is sent only for countries that need a state, while `state`
                        // is always sent.
                        if (stateRequired) {
                            addressJson.put("state_code", orgAddress.stateCode)
                        }
                        addressJson.put("state", orgAddress.state)
                        addressJson.put("zip", orgAddress.zip)
                        orgJson.put("address", addressJson)
                    }
                    val taxSettings = organization.taxSettings
                    if (taxSettings != null && taxSettings.isTaxRegistered) {
                        val taxJson = JSONObject()
                        taxJson.put("is_tax_registered", true)
                        if (!TextUtils.isEmpty(taxSettings.taxRegNo)) {
                            taxJson.put("tax_reg_no", taxSettings.taxRegNo)
                        } else {
                            // A registered organization with no number still sends `tax_reg_no` as
                            // an empty string, which is the US and Canada case.
                            taxJson.put("tax_reg_no", "")
                        }
                        if (NumberFormatUtil.isNotBlankString(organization.taxSettings?.taxRegDate)) {
                            taxJson.put("tax_registered_date", organization.taxSettings?.taxRegDate)
                        }
                        orgJson.put("tax_settings", taxJson)
                    }
                    // UK organizations also get a day-first date format and "/" as the field
                    // separator.
                    if (organization.address?.country == "United Kingdom") {
                        orgJson.put("date_format", "dd/MM/yyyy")
                        orgJson.put("field_separator", "/")
                    }
                    signupRepo.createOrganization(orgJson.toString())
                }
                // Returning here means the failure event below is logged only when validation
                // failed or the country check blocked creation.
                return
            }
        }
        if (!reloadResumeAttempt) {
            AppticsHelper.logAnalyticsEvent("automatic_org_creation_failed", "organization_creation", null)
        }
    }

    /**
     * Applies one form edit to the details and clears only the error for that field, leaving other
     * errors as they are. `ViewAddress`, `IsTaxRegistered` and `LanguageUpdated` clear no error. A
     * null state becomes "" with the pair's flag set to false.
     */
    fun handleFormAction(formChange: OrgProfileChange) {
        stateFlow.update {
            when (formChange) {
                is OrgProfileChange.OrgNameChanged -> it.copy(details = it.details?.copy(name = formChange.name), fieldError = it.fieldError.copy(nameError = null))
                is OrgProfileChange.CountryChanged -> it.copy(details = it.details?.copy(country = formChange.country), fieldError = it.fieldError.copy(countryError = null))
                is OrgProfileChange.StateChanged -> it.copy(details = it.details?.copy(state = Pair(formChange.state ?: "", false)), fieldError = it.fieldError.copy(stateError = null))
                is OrgProfileChange.TimeZoneChanged -> it.copy(details = it.details?.copy(timeZone = formChange.timeZone), fieldError = it.fieldError.copy(timeZoneError = null))
                is OrgProfileChange.CurrencyChanged -> it.copy(details = it.details?.copy(currency = formChange.currencyPosition), fieldError = it.fieldError.copy(currencyError = null))
                is OrgProfileChange.TaxNumberChanged -> it.copy(details = it.details?.copy(taxNo = formChange.taxNumber), fieldError = it.fieldError.copy(taxNumberError = null))
                is OrgProfileChange.TaxRegDateChanged -> it.copy(details = it.details?.copy(taxRegDate = formChange.taxDate), fieldError = it.fieldError.copy(taxRegDateError = null))
                is OrgProfileChange.AddressChanged -> it.copy(details = it.details?.copy(address = formChange.address), fieldError = it.fieldError.copy(addressError = null))
                is OrgProfileChange.CityChanged -> it.copy(details = it.details?.copy(city = formChange.city), fieldError = it.fieldError.copy(cityError = null))
                is OrgProfileChange.ZIPChanged -> it.copy(details = it.details?.copy(zipCode = formChange.zip), fieldError = it.fieldError.copy(zipError = null))
                is OrgProfileChange.ViewAddress -> it.copy(showAddressDetails = formChange.isShow)
                is OrgProfileChange.IsTaxRegistered -> it.copy(details = it.details?.copy(isTaxRegistered = formChange.isRegistered))
                is OrgProfileChange.LanguageUpdated -> it.copy(details = it.details?.copy(languageCode = formChange.languageCode))
            }
        }
    }
}
