/*
 * Runs the organization setup form: it loads country, time zone and currency lists, pre-selects a
 * country and fills in time zone, currency, edition and locale from it, then checks the form and
 * submits a JSON company payload. Each network call goes through runAsync with a phase number, and
 * its outcome comes back to handleSuccessResult on success or to reduce on failure, both of which
 * branch on that number. All screen state sits in one CalleToState inside mutableUiState and
 * changes only through update with copy. The states list is filled in phase 3 and read by
 * findStateByName, so country lookups find nothing before phase 3 succeeds. After phase 4 creates
 * the organization, calleToProgressCount holds how many follow-up calls (phases 5–8) remain, and
 * each one that finishes lowers it until isCompleted is set.
 */
package com.zoho.invoicelite.feature.calleto

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import bd.BaseViewModel
import com.zoho.invoicegenerator.R
import com.zoho.util.AnalyticsUtil
import com.zoho.util.DateUtil
import com.zoho.util.StringUtils
import id.SignupRepository
import java.util.Timer
import java.util.regex.Pattern
import jb.ApiResult
import jd.ListState
import kotlin.concurrent.timerTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import tb.ApiResponse
import tc.CalleToResponse
import ud.CalleToState
import vb.Address
import vc.ListDetailsResponse
import vc.StateInfo
import vd.CalleToEvent
import x9.AppController
import xb.CountryInfo
import xb.OrgDetails
import xb.TaxSettings
import yc.PreferenceRepository
import z7.StateUtils

/**
 * signupRepo makes the network calls; preferenceRepo supplies the stored base domain, country
 * code, app language, signup country and account-link details.
 */
class CalleToViewModel(
    val signupRepo : SignupRepository,
    var preferenceRepo : PreferenceRepository
) : BaseViewModel() {
    // Country metadata (edition, time zone, currency) loaded with the list details
    var states: ArrayList<StateInfo?>? = null

    /**
     * Writable state. Every change in this class is an update with copy, so collectors of uiState
     * receive a new snapshot for each change.
     */
    val mutableUiState = MutableStateFlow(CalleToState())
    val uiState = mutableUiState.asStateFlow()

    init {
        // The phase 3 load starts as soon as the ViewModel is created, so the country, time zone
        // and currency lists are requested before the user does anything.
        runAsync(3, true) {
            signupRepo.getListDetails()
        }
    }

    /**
     * Each phase returns a different data type, so each branch casts with as?; a type that does
     * not match gives null, which leaves the related fields empty instead of throwing.
     */
    override suspend fun handleSuccessResult(result: ApiResult.Success<*>, currentPhase: Int) {
        val myResult = result.data
        when (currentPhase) {
            1 -> {
                // Unchecked cast of a generic Flow; first() suspends until the flow emits once,
                // and only that first list is kept.
                val countriesFlow = myResult as? Flow<List<CountryInfo?>>
                mutableUiState.update {
                    it.copy(
                        countries = countriesFlow?.first(),
                    )
                }
            }

            2 -> {
                // The state names for one country come from getAllStates (started in
                // onCountrySelected); isLoading false clears the loading flag that
                // onCountrySelected set.
                val statesFlow = myResult as? Flow<List<String>>
                mutableUiState.update {
                    it.copy(
                        stateList = ListState(items = statesFlow?.first(), isLoading = false),
                    )
                }
            }

            3 -> {
                val listDetails = myResult as? ListDetailsResponse
                    // states is replaced by a fresh list on every phase 3 success, so a repeated
                    // load does not pile up duplicates; it is filled from the countryMeta map
                    // values in the map's iteration order.
                    states = ArrayList()

                    listDetails?.data?.let { responseData ->
                        responseData.countryMeta?.let { stateMap ->
                            for (entry in stateMap.entries) {
                                states?.add(entry.value)
                            }
                        }
                    }

                // Builds CountryInfo entries and turns a null code into an empty string; this
                // replaces any list stored by phase 1.
                mutableUiState.update {
                    it.copy(
                        countries = listDetails?.data?.countries?.map { countryItem ->
                            with(countryItem) {
                                CountryInfo(code ?: "", id, name)
                            }
                        },
                    )
                }
                // A previously saved country is kept only if it appears in the list just loaded;
                // otherwise the default is used. Example: no saved country gives "",
                // containsState("") is false, and getDefaultCountryName looks up the stored
                // country code in the new list.
                val savedCountryName = uiState.value.businessDetails?.country ?: ""
                val countryName = if (containsState(savedCountryName)) {
                    uiState.value.businessDetails?.country ?: ""
                } else {
                    getDefaultCountryName()
                }
                // With no country name, no selection is made and only the lists are stored (branch
                // at 134).
                if (StringUtils.isNotEmpty(countryName)) {
                    // onCountrySelected matches the currency against it.currencies, which this
                    // branch only stores in the update below, so the currency is written again
                    // from this response's currency list.
                    onCountrySelected(countryName, isSpecialTaxCountry(countryName))
                    // When country metadata exists, the state's currencyCode field receives the
                    // metadata edition (such as "india" or "uae"), not a currency code; the tax
                    // rules in phase 4 and onSaveClick compare against that edition.
                    findStateByName(countryName)?.let { matchingState ->

                        val matchedCountry = listDetails?.data?.currencyData?.currencies?.firstOrNull {
                            // The currency text is written as "CODE - Name", the same form that
                            // onSaveClick compares with and splits on " - ".
                            it.code == matchingState.currencyCode
                        }

                        mutableUiState.update {
                            it.copy(
                                businessDetails = it.businessDetails?.copy(
                                    country = countryName,
                                    timeZone = matchingState.timeZone,
                                    currency = "${matchedCountry?.code} - ${matchedCountry?.name}",
                                    isCurrencyEnabled = true
                                ),
                                currencyCode = matchingState.edition,
                                timeZones = listDetails?.data?.timeZones,
                                currencies = listDetails?.data?.currencyData?.currencies,
                            )
                        }
                    } ?: run {
                        // No metadata for this country: the name and lists are stored, and time
                        // zone, currency and edition keep whatever onCountrySelected left.
                        mutableUiState.update {
                            it.copy(
                                businessDetails = it.businessDetails?.copy(country = countryName),
                                timeZones = listDetails?.data?.timeZones,
                                currencies = listDetails?.data?.currencyData?.currencies,
                            )
                        }
                    }

                } else {
                    mutableUiState.update {
                        it.copy(
                            businessDetails = it.businessDetails?.copy(country = countryName),
                            timeZones = listDetails?.data?.timeZones,
                            currencies = listDetails?.data?.currencyData?.currencies,
                        )
                    }
                }
            }

            // Phase 4 is the createOrganization call sent by onSaveClick.
            4 -> {
                // The sync runs in its own coroutine without waiting, and its result does not go
                // through the phase handlers.
                viewModelScope.launch {
                    signupRepo.syncOrganizationDetails()
                }
                val response = myResult as? CalleToResponse
                // True only for edition "india" when the created organization reports tax
                // registration.
                val isVATWithTRN =
                    if (uiState.value.currencyCode == "india"){
                        response?.organization?.taxSettings?.isTaxRegistered == true
                    } else false
                val isMultiTaxCountry =
                    uiState.value.currencyCode == "uae" || uiState.value.currencyCode == "saudiarabia"
                            || uiState.value.currencyCode == "bahrain" || uiState.value.currencyCode == "oman"
                // Number of follow-up calls to wait for. Traced: india and registered gives 3
                // (phases 5, 6, 7); any other edition outside the multi-tax set gives 2 (6, 7);
                // uae, saudiarabia, bahrain or oman gives 1 (7 only).
                val orgMax = if (isVATWithTRN) 3 else if (!isMultiTaxCountry) 2 else 1
                // The total is set before any follow-up call starts, so every decrement in branch
                // 5–8 and in reduce counts down from it.
                mutableUiState.update {
                    it.copy(
                        calleToProgressCount = orgMax
                    )
                }
                if (isVATWithTRN){
                    runAsync(5, true) {
                        signupRepo.fetchVatSettings()
                    }
                }
                if (!isMultiTaxCountry){
                    runAsync(6, true) {
                        signupRepo.fetchTaxes()
                    }
                }
                runAsync(7, true) {
                    signupRepo.updatePreferences()
                }
                // If either part of the account-link pair is non-empty, one more call (phase 8) is
                // added to the count before it is started.
                val signInPojo = preferenceRepo.getAccountLinkDetails()
                if (StringUtils.isNotEmpty(signInPojo.first) || StringUtils.isNotEmpty(signInPojo.second)) {
                    mutableUiState.update {
                        it.copy(calleToProgressCount = it.calleToProgressCount + 1)
                    }
                    runAsync(8, true) {
                        signupRepo.linkAccounts(signInPojo)
                    }
                }
                // The success event is sent only when businessDetails exists and the save was a
                // first attempt, not a retry.
                if (uiState.value.businessDetails?.isRetry == false) {
                    AnalyticsUtil.trackEvent(
                        "automatic_org_creation_success",
                        "organization_creation",
                        null
                    )
                }
            }

            // Each finished follow-up call lowers the count by one. Example: a total of 3 goes to
            // 2, then 1, then 0, and the last step sets isCompleted because the count is now at
            // most 0.
            5, 6, 7, 8 -> {
                val response = myResult as? ApiResponse
                AppController.getInstance()
                val remainingCount = uiState.value.calleToProgressCount - 1
                mutableUiState.update {
                    it.copy(
                        calleToProgressCount = remainingCount,
                        uiData = it.uiData.copy(isCompleted = remainingCount <= 0)
                    )
                }
            }
        }
    }

    /**
     * Failures branch three ways: a first failed organization creation switches the form to retry
     * mode, the follow-up phases 5–8 still count down, and every other phase stores the exception
     * for the UI.
     */
    override fun reduce(actionType: ApiResult.Failure, currentPhase: Int): Unit {
        mutableUiState.update {
            val businessDetails = it.businessDetails
            // Only phase 4, with an error code other than -5, existing details and isRetry still
            // false, takes this path. A later retry failure or a -5 code falls through to the next
            // branch, because phase 4 is not one of 5–8.
            if (currentPhase == 4 && actionType.exception.errorCode != -5
                && businessDetails != null && !businessDetails.isRetry) {
                val errorMsg = actionType.exception.errorMessage ?: ""
                val properties = HashMap<String, String>()
                properties["Failure Reason"] = errorMsg
                AnalyticsUtil.trackEvent(
                    "automatic_org_creation_failed",
                    "organization_creation",
                    properties
                )
                // isRetry set here makes onSaveClick show its error messages and skip the
                // signup-country check on the next attempt.
                it.copy(
                    businessDetails = businessDetails.copy(isRetry = true)
                )
            } else if (currentPhase != 5 && currentPhase != 6 && currentPhase != 7 && currentPhase != 8) {
                // The exception goes into uiData for the screen to show; the progress count is not
                // touched.
                it.copy(
                    uiData = it.uiData.copy(networkException = actionType.exception)
                )
            } else {
                val errorMsg = actionType.exception.errorMessage
                AppController.getInstance()
                // A failed follow-up call still counts as finished, so completion is reached even
                // when some follow-ups fail.
                val remainingCount = it.calleToProgressCount - 1
                it.copy(
                    calleToProgressCount = remainingCount,
                    uiData = it.uiData.copy(isCompleted = remainingCount <= 0)
                )
            }
        }
        return Unit
    }

    /**
     * Only loading starts are applied: isDataLoading takes the isOpague value, and a call with
     * isLoading false leaves state unchanged.
     */
    override fun setLoading(isLoading: Boolean, isOpague: Boolean) {
        if (!isLoading)
            return
        mutableUiState.update {
            it.copy(uiData = it.uiData.copy(isDataLoading = isOpague))
        }
    }

    /**
     * For a known country it applies metadata, picks a locale, resets the state field and loads
     * that country's states as phase 2. An empty or unlisted name only clears the state field and
     * the state list.
     */
    fun onCountrySelected(countryName: String, isSpecialTax: Boolean) {
        if (countryName.isNotEmpty()) {
            if (containsState(countryName)) {
                // With metadata, the time zone, the matching "CODE - Name" currency from the
                // stored currencies and the edition are applied. Without it the edition becomes
                // null, which selects the app-language locale below.
                findStateByName(countryName)?.let { matchingState ->
                    mutableUiState.update {
                        val matchedCurrency = it.currencies?.firstOrNull { currency ->
                            currency.code == matchingState.currencyCode
                        }
                        it.copy(
                            businessDetails = it.businessDetails?.copy(
                                timeZone = matchingState.timeZone,
                                currency = "${matchedCurrency?.code} - ${matchedCurrency?.name}"
                            ),
                            currencyCode = matchingState.edition
                        )
                    }
                } ?: run {
                    mutableUiState.update {
                        it.copy(currencyCode = null)
                    }
                }
                // Locale rule: editions eu, global, global_moss or none use the app language;
                // canada keeps "fr" when that is the app language and otherwise uses "en"; every
                // other edition uses "en". Example: app language "de" with edition "canada" gives
                // "en".
                if (uiState.value.currencyCode == "eu" || uiState.value.currencyCode == "global"
                    || uiState.value.currencyCode == "global_moss" || uiState.value.currencyCode == null) {
                    mutableUiState.update {
                        it.copy(
                            businessDetails = it.businessDetails?.copy(
                                locale = preferenceRepo.getAppLanguage()
                            )
                        )
                    }
                } else if (uiState.value.currencyCode == "canada"){
                    mutableUiState.update {
                        val prevLocale = preferenceRepo.getAppLanguage()
                        it.copy(
                            businessDetails = it.businessDetails?.copy(
                                locale = if (prevLocale == "fr") prevLocale else "en"
                            )
                        )
                    }
                } else {
                    mutableUiState.update {
                        it.copy(
                            businessDetails = it.businessDetails?.copy(
                                locale = "en"
                            )
                        )
                    }
                }
                // For special-tax countries the chosen state is reset to ("", true); other
                // countries keep their previous state. The list is marked loading until phase 2
                // replaces it.
                mutableUiState.update {
                    it.copy(
                        businessDetails = it.businessDetails?.let { details ->
                            details.copy(
                                state = if (isSpecialTax)
                                    Pair("", true)
                                else details.state,
                            )
                        },
                        stateList = ListState(isLoading = true)
                    )
                }
                // Loads the states for this country; the result arrives in handleSuccessResult
                // branch 2.
                runAsync(2, false) {
                    signupRepo.getAllStates(countryName)
                }
            } else {
                // Unlisted country name: no states are loaded and any chosen state is cleared.
                mutableUiState.update {
                    it.copy(
                        businessDetails = it.businessDetails?.copy(
                            state = Pair("", true),
                        ),
                        stateList = ListState()
                    )
                }
            }
        } else {
            mutableUiState.update {
                it.copy(
                    businessDetails = it.businessDetails?.copy(
                        state = Pair("", true),
                    ),
                    stateList = ListState()
                )
            }
        }
    }

    /**
     * Resolves the country code from the base domain: one specific domain maps to "IN", otherwise
     * the stored country code is used. With a loaded list, the name comes from it, and a code with
     * no match gives "". The fixed names are used only when no list is loaded. Example: code "AE"
     * with no list gives "United Arab Emirates".
     */
    fun getDefaultCountryName(): String {
        val prevLocation = if (preferenceRepo.getBaseDomain() == "zoho.in") "IN" else preferenceRepo.getCountryCode()
        return if ((uiState.value.countries?.size ?: 0) > 0) {
            uiState.value.countries?.find { value ->
                value?.code == prevLocation
            }?.name.orEmpty()
        }
        else
            when(prevLocation){
                "IN" -> "India"
                "US" -> "U.S.A"
                "AE" -> "United Arab Emirates"
                else -> ""
            }
    }

    /**
     * Exact, case-sensitive match on the metadata country name; returns null while states is still
     * null before phase 3.
     */
    fun findStateByName(countryName: String): StateInfo? {
        return states?.find { countryInfo ->
            countryInfo?.countryName.equals(countryName, false)
        }
    }

    /**
     * The argument is compared with time zone names. No match returns "", which onSaveClick treats
     * as an invalid time zone; a match returns that zone's id.
     */
    fun findCodeByName(countryName: String?): String? {
        val matchingTimeZone = uiState.value.timeZones?.find { value ->
            value.name.equals(countryName, false)
        } ?: return ""
        return matchingTimeZone.id
    }

    /**
     * Exact spellings only, with the form's country as the default. Example: "U.S.A." matches, but
     * "USA" does not, so its state is neither reset nor required.
     */
    fun isSpecialTaxCountry(country: String? = null): Boolean {
        val countryName = country ?: uiState.value.businessDetails?.country
        return countryName == "U.S.A" || countryName == "U.S.A." || countryName == "India" ||
                countryName == "U.A.E" || countryName == "United Arab Emirates" || countryName == "Mexico"
    }

    /**
     * Exact name match against the loaded countries; false while that list is null.
     */
    fun containsState(countryName: String): Boolean {
        return uiState.value.countries?.any { matchingState ->
            matchingState?.name == countryName
        } == true
    }

    /**
     * Each field change also clears that field's error so the message goes away while the user
     * edits. If businessDetails is null the value is dropped but the error is still cleared.
     * StateChanged stores the pair with false, while the resets in onCountrySelected use true.
     */
    fun handleEvent(event: CalleToEvent) {
        mutableUiState.update {
            when (event) {
                is CalleToEvent.OrgNameChanged -> it.copy(
                    businessDetails = it.businessDetails?.copy(orgName = event.value),
                    formErrors = it.formErrors.copy(nameError = null)
                )

                is CalleToEvent.CountryChanged -> it.copy(
                    businessDetails = it.businessDetails?.copy(country = event.value),
                    formErrors = it.formErrors.copy(countryError = null)
                )

                is CalleToEvent.StateChanged -> it.copy(
                    businessDetails = it.businessDetails?.copy(state = Pair(event.value, false)),
                    formErrors = it.formErrors.copy(stateError = null)
                )

                is CalleToEvent.TimeZoneChanged -> it.copy(
                    businessDetails = it.businessDetails?.copy(timeZone = event.value),
                    formErrors = it.formErrors.copy(timeZoneError = null)
                )

                is CalleToEvent.CurrencyChanged -> it.copy(
                    businessDetails = it.businessDetails?.copy(currency = event.value),
                    formErrors = it.formErrors.copy(currencyError = null)
                )

                is CalleToEvent.TaxNumberChanged -> it.copy(
                    businessDetails = it.businessDetails?.copy(taxNumber = event.value),
                    formErrors = it.formErrors.copy(taxNumberError = null)
                )

                is CalleToEvent.TaxRegistrationDateChanged -> it.copy(
                    businessDetails = it.businessDetails?.copy(taxRegDate = event.value),
                    formErrors = it.formErrors.copy(taxDateError = null)
                )

                is CalleToEvent.AddressChanged -> it.copy(
                    businessDetails = it.businessDetails?.copy(address = event.value),
                    formErrors = it.formErrors.copy(addressError = null)
                )

                is CalleToEvent.CityChanged -> it.copy(
                    businessDetails = it.businessDetails?.copy(city = event.value),
                    formErrors = it.formErrors.copy(cityError = null)
                )

                is CalleToEvent.ZipCodeChanged -> it.copy(
                    businessDetails = it.businessDetails?.copy(zip = event.value),
                    formErrors = it.formErrors.copy(zipError = null)
                )

                is CalleToEvent.AddressExpandedChanged -> it.copy(
                    isAddressExpanded = event.value
                )

                is CalleToEvent.TaxRegisteredChanged -> it.copy(
                    businessDetails = it.businessDetails?.copy(isTaxRegistered = event.value)
                )

                is CalleToEvent.LanguageChanged -> it.copy(
                    businessDetails = it.businessDetails?.copy(locale = event.value)
                )
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure; if all pass, the organization is
     * submitted as phase 4. isRetry controls both the messages shown and the signup-country check.
     */
    fun onSaveClick(isRetry: Boolean) {
        val d = uiState.value.businessDetails
        // A null businessDetails counts as valid without any checks. For most checks the message
        // resource is set only when isRetry is true; on a first attempt the error field stays null
        // but errorTrigger is still set.
        val isValid = d == null || run validation@{
            if (d.orgName.isNullOrBlank()) {
                mutableUiState.update {
                    it.copy(
                        formErrors = it.formErrors.copy(
                            nameError = if (isRetry) R.string.invoicelite_android_org_name_error else null,
                            errorTrigger = StateUtils.stateOf(true)
                        )
                    )
                }
                AnalyticsUtil.trackEvent("org_name_error", "org_creation_error", null)
                return@validation false
            }
            // Names longer than 100 characters are rejected.
            if (d.orgName.length > 100) {
                mutableUiState.update {
                    it.copy(
                        formErrors = it.formErrors.copy(
                            nameError = if (isRetry) R.string.invoicelite_android_org_name_limit_exceed_error else null,
                            errorTrigger = StateUtils.stateOf(true)
                        )
                    )
                }
                AnalyticsUtil.trackEvent("org_name_error", "org_creation_error", null)
                return@validation false
            }
            // The trimmed country must exactly match a loaded country name.
            if (d.country.isNullOrBlank() || !containsState(d.country.trim())) {
                mutableUiState.update {
                    it.copy(
                        formErrors = it.formErrors.copy(
                            countryError = if (isRetry) R.string.invoicelite_android_location_validation_message else null,
                            errorTrigger = StateUtils.stateOf(true)
                        )
                    )
                }
                AnalyticsUtil.trackEvent("org_country_error", "org_creation_error", null)
                return@validation false
            }
            // Special-tax countries must have a state that appears in the loaded state list; a
            // blank state, or a list still loading with null items, fails.
            if (isSpecialTaxCountry(null)) {
                val stateName = d.state.first
                val isKnownState = !stateName.isNullOrBlank() &&
                        uiState.value.stateList?.items?.contains(stateName) == true
                if (!isKnownState) {
                    mutableUiState.update {
                        it.copy(
                            formErrors = it.formErrors.copy(
                                stateError = if (isRetry) R.string.invoicelite_android_state_validation_message else null
                            )
                        )
                    }
                    AnalyticsUtil.trackEvent("org_state_error", "org_creation_error", null)
                    return@validation false
                }
            }
            // The trimmed time zone name must resolve to an id; an unknown name gives "" from
            // findCodeByName and fails here.
            val timeZoneCode = if (d.timeZone.isNullOrBlank()) null else findCodeByName(d.timeZone.trim())
            if (timeZoneCode.isNullOrBlank()) {
                mutableUiState.update {
                    it.copy(
                        formErrors = it.formErrors.copy(
                            timeZoneError = if (isRetry) R.string.invoicelite_android_time_zone_validation_message else null,
                            errorTrigger = StateUtils.stateOf(true)
                        )
                    )
                }
                AnalyticsUtil.trackEvent("org_timezone_error", "org_creation_error", null)
                return@validation false
            }
            // The address section is expanded first so that the error is shown on a visible field
            if ((d.address?.length ?: 0) > 250) {
                mutableUiState.update {
                    it.copy(isAddressExpanded = true)
                }
                // The error is written 100 ms later from the Timer's own thread;
                // MutableStateFlow.update is atomic, so it can be called from there.
                Timer().schedule(timerTask {
                    mutableUiState.update {
                        it.copy(
                            formErrors = it.formErrors.copy(
                                addressError = if (isRetry) R.string.invoicelite_android_address_limit_exceed_error else null,
                                errorTrigger = StateUtils.stateOf(true)
                            )
                        )
                    }
                }, 100L)
                AnalyticsUtil.trackEvent("org_address_error", "org_creation_error", null)
                return@validation false
            }
            // Same two-step pattern as the address check, with a 50-character limit for the city.
            if ((d.city?.length ?: 0) > 50) {
                mutableUiState.update {
                    it.copy(isAddressExpanded = true)
                }
                Timer().schedule(timerTask {
                    mutableUiState.update {
                        it.copy(
                            formErrors = it.formErrors.copy(
                                cityError = if (isRetry) R.string.invoicelite_android_city_limit_exceed_error else null,
                                errorTrigger = StateUtils.stateOf(true)
                            )
                        )
                    }
                }, 100L)
                AnalyticsUtil.trackEvent("org_city_error", "org_creation_error", null)
                return@validation false
            }
            // Same pattern with a 20-character limit for the zip code.
            if ((d.zip?.length ?: 0) > 20) {
                mutableUiState.update {
                    it.copy(isAddressExpanded = true)
                }
                Timer().schedule(timerTask {
                    mutableUiState.update {
                        it.copy(
                            formErrors = it.formErrors.copy(
                                zipError = if (isRetry) R.string.invoicelite_android_zip_limit_exceed_error else null,
                                errorTrigger = StateUtils.stateOf(true)
                            )
                        )
                    }
                }, 100L)
                AnalyticsUtil.trackEvent("org_zip_error", "org_creation_error", null)
                return@validation false
            }
            // Tax number checks depend on the edition and run only when a tax number was entered;
            // editions not listed get no tax check.
            if (StringUtils.isNotEmpty(uiState.value.currencyCode)) {
                when (uiState.value.currencyCode) {
                    "india" -> if (StringUtils.isNotEmpty(d.taxNumber)) {
                        // Requires exactly 15 characters: two digits followed by 13 letters or
                        // digits.
                        val pattern = Pattern.compile("\\d{2}[\\da-zA-Z]{13}")
                        if (!pattern.matcher(d.taxNumber ?: "").matches()) {
                            mutableUiState.update {
                                it.copy(
                                    formErrors = it.formErrors.copy(
                                        taxNumberError = if (isRetry) R.string.invalid_gstin_warning else null,
                                        errorTrigger = StateUtils.stateOf(true)
                                    )
                                )
                            }
                            AnalyticsUtil.trackEvent("org_tax_number_error", "org_creation_error", null)
                            return@validation false
                        }
                    }

                    "australia" -> if (StringUtils.isNotEmpty(d.taxNumber)) {
                        // Length is checked before format: a 12-character number gives the
                        // more-digits warning, while "12 34" fails the digits-only pattern and
                        // gives the numerical warning.
                        val pattern = Pattern.compile("\\d+")
                        if ((d.taxNumber?.length ?: 0) > 11) {
                            mutableUiState.update {
                                it.copy(
                                    formErrors = it.formErrors.copy(
                                        taxNumberError = if (isRetry) R.string.australian_business_number_more_digits_warning else null,
                                        errorTrigger = StateUtils.stateOf(true)
                                    )
                                )
                            }
                            AnalyticsUtil.trackEvent("org_tax_number_error", "org_creation_error", null)
                            return@validation false
                        } else if (!pattern.matcher(d.taxNumber ?: "").matches()) {
                            mutableUiState.update {
                                it.copy(
                                    formErrors = it.formErrors.copy(
                                        taxNumberError = if (isRetry) R.string.australian_business_number_only_numerical_warning else null,
                                        errorTrigger = StateUtils.stateOf(true)
                                    )
                                )
                            }
                            AnalyticsUtil.trackEvent("org_tax_number_error", "org_creation_error", null)
                            return@validation false
                        }
                    }

                    "uae", "saudiarabia", "bahrain" -> if (StringUtils.isNotEmpty(d.taxNumber)) {
                        val pattern = Pattern.compile("\\d{15}")
                        if (!pattern.matcher(d.taxNumber ?: "").matches()) {
                            mutableUiState.update {
                                it.copy(
                                    formErrors = it.formErrors.copy(
                                        taxNumberError = R.string.trn_number_error,
                                        errorTrigger = StateUtils.stateOf(true)
                                    )
                                )
                            }
                            return@validation false
                        }
                        if (d.taxRegDate.isNullOrBlank()) {
                            mutableUiState.update {
                                it.copy(
                                    formErrors = it.formErrors.copy(
                                        taxDateError = R.string.trn_date_error,
                                        errorTrigger = StateUtils.stateOf(true)
                                    )
                                )
                            }
                            return@validation false
                        }
                    }

                    "uk" -> if (StringUtils.isNotEmpty(d.taxNumber)) {
                        // One to 30 letters or digits; this check sets no errorTrigger.
                        val pattern = Pattern.compile("[A-Za-z\\d]{1,30}")
                        val taxNumber = d.taxNumber
                        if (taxNumber != null && !pattern.matcher(taxNumber).matches()) {
                            mutableUiState.update {
                                it.copy(
                                    formErrors = it.formErrors.copy(
                                        taxNumberError = R.string.valid_vat_registration_number
                                    )
                                )
                            }
                            return@validation false
                        }
                    }

                    "oman" -> if (StringUtils.isNotEmpty(d.taxNumber)) {
                        // Ten to 15 uppercase letters or digits, followed by the same
                        // registration-date requirement as the other multi-tax editions.
                        val pattern = Pattern.compile("[A-Z\\d]{10,15}")
                        if (!pattern.matcher(d.taxNumber ?: "").matches()) {
                            mutableUiState.update {
                                it.copy(
                                    formErrors = it.formErrors.copy(
                                        taxNumberError = R.string.oman_trn_warning_label,
                                        errorTrigger = StateUtils.stateOf(true)
                                    )
                                )
                            }
                            return@validation false
                        }
                        if (d.taxRegDate.isNullOrBlank()) {
                            mutableUiState.update {
                                it.copy(
                                    formErrors = it.formErrors.copy(
                                        taxDateError = R.string.trn_date_error,
                                        errorTrigger = StateUtils.stateOf(true)
                                    )
                                )
                            }
                            return@validation false
                        }
                    }
                }
            }
            // The currency must be filled and must exactly match one "CODE - Name" entry from the
            // loaded currencies; with no list loaded, any value fails.
            if (d.currency.isNullOrBlank()) {
                mutableUiState.update {
                    it.copy(
                        formErrors = it.formErrors.copy(
                            currencyError = R.string.select_currency_from_drop_down,
                            errorTrigger = StateUtils.stateOf(true)
                        )
                    )
                }
                return@validation false
            }
            if (d.currency.length > 0) {
                val isCurrencyListed = uiState.value.currencies?.any { currency ->
                    "${currency.code} - ${currency.name}" == d.currency
                } ?: false
                if (!isCurrencyListed) {
                    mutableUiState.update {
                        it.copy(
                            formErrors = it.formErrors.copy(
                                currencyError = R.string.select_currency_from_drop_down,
                                errorTrigger = StateUtils.stateOf(true)
                            )
                        )
                    }
                    return@validation false
                }
            }
            true
        }
        if (isValid) {
            // Only on a first attempt: if the signup country differs from the default country, an
            // event is logged and nothing is submitted, which falls through to the failure event
            // at 801. Retries skip this check.
            val isSameCountry = if (!isRetry && preferenceRepo.getSignupCountry() != getDefaultCountryName()) {
                AnalyticsUtil.trackEvent("signup_country_differs_from_ig", "org_creation_error", null)
                false
            } else {
                true
            }
            if (isSameCountry) {
                val orgDetails = OrgDetails()
                val details = uiState.value.businessDetails
                if (details != null) {
                    orgDetails.name = details.orgName
                    val address = Address()
                    address.country = details.country
                    address.zip = details.zip
                    address.street = details.address
                    address.state = details.state.first
                    address.city = details.city
                    orgDetails.address = address
                    // The time zone name becomes its id, and the currency code is the text before
                    // " - ", e.g. "INR - Indian Rupee" gives "INR".
                    orgDetails.timeZone = findCodeByName(details.timeZone) ?: ""
                    orgDetails.currencyCode = details.currency?.split(" - ")?.get(0) ?: ""
                    orgDetails.languageCode = details.locale
                    val edition = uiState.value.currencyCode
                    // Tax rules: india or australia with a number are registered with that number.
                    // Outside us and canada, or when not marked registered, uae, saudiarabia,
                    // bahrain, oman and uk are registered with number and date, only if a number
                    // was given. us or canada marked as registered get registration without a
                    // number.
                    if ((edition == "india" || edition == "australia") && StringUtils.isNotEmpty(details.taxNumber)) {
                        AnalyticsUtil.trackEvent("tax_number_added", "organization_creation", null)
                        val taxSettings = TaxSettings()
                        taxSettings.isTaxRegistered = true
                        taxSettings.taxRegNo = uiState.value.businessDetails?.taxNumber
                        orgDetails.taxSettings = taxSettings
                    } else if ((edition != "us" && edition != "canada") || !details.isTaxRegistered) {
                        if (edition == "uae" || edition == "saudiarabia" || edition == "bahrain"
                            || edition == "oman" || edition == "uk") {
                            if (StringUtils.isNotEmpty(details.taxNumber)) {
                                AnalyticsUtil.trackEvent("tax_number_added", "organization_creation", null)
                                val taxSettings = TaxSettings()
                                taxSettings.isTaxRegistered = true
                                taxSettings.taxRegNo = uiState.value.businessDetails?.taxNumber
                                // The registration date is passed to DateUtil.convertDate with the
                                // "MM/dd/yyyy" pattern.
                                taxSettings.taxRegisteredDate = DateUtil.convertDate(
                                    uiState.value.businessDetails?.taxRegDate ?: "",
                                    "MM/dd/yyyy"
                                )
                                orgDetails.taxSettings = taxSettings
                            }
                        }
                    } else {
                        val taxSettings = TaxSettings()
                        taxSettings.isTaxRegistered = true
                        orgDetails.taxSettings = taxSettings
                    }
                }
                // isRetry is stored before the request so the phase 4 success and failure handlers
                // can tell a first attempt from a retry.
                mutableUiState.update {
                    it.copy(
                        businessDetails = it.businessDetails?.copy(isRetry = isRetry)
                    )
                }
                // The payload is built inside the phase 4 job: name, time zone id, currency code
                // and a completed quick-setup status always, language only when non-empty, and
                // address whenever one was set.
                runAsync(4) {
                    val company = JSONObject()
                    company.put("name", orgDetails.name)
                    company.put("time_zone", orgDetails.timeZone)
                    company.put("currency_code", orgDetails.currencyCode)
                    company.put("quick_setup_status", "completed")
                    if (StringUtils.isNotEmpty(orgDetails.languageCode)) {
                        company.put("language_code", orgDetails.languageCode)
                    }
                    val address = orgDetails.address
                    if (address != null) {
                        val addressJson = JSONObject()
                        addressJson.put("country", address.country)
                        addressJson.put("street_address1", address.street)
                        addressJson.put("city", address.city)
                        addressJson.put("state", address.state)
                        addressJson.put("zip", address.zip)
                        company.put("address", addressJson)
                    }
                    val taxSettings = orgDetails.taxSettings
                    // tax_settings is sent only for registered organizations; a missing number is
                    // sent as an empty string, and the date only when one was converted.
                    if (taxSettings != null && taxSettings.isTaxRegistered) {
                        val taxJson = JSONObject()
                        taxJson.put("is_tax_registered", true)
                        if (!TextUtils.isEmpty(taxSettings.taxRegNo)) {
                            taxJson.put("tax_reg_no", taxSettings.taxRegNo)
                        } else {
                            taxJson.put("tax_reg_no", "")
                        }
                        if (StringUtils.isNotEmpty(orgDetails.taxSettings?.taxRegisteredDate)) {
                            taxJson.put("tax_registered_date", orgDetails.taxSettings?.taxRegisteredDate)
                        }
                        company.put("tax_settings", taxJson)
                    }
                    // The exact country name "United Kingdom" also sets a day-first date format
                    // with "/" as the separator.
                    if (orgDetails.address?.country == "United Kingdom") {
                        company.put("date_format", "dd/MM/yyyy")
                        company.put("field_separator", "/")
                    }
                    signupRepo.createOrganization(company.toString())
                }
                // Returning after the submit skips the failure event below; the outcome of
                // creation is handled in handleSuccessResult or reduce.
                return
            }
        }
        // Reached when a check failed or the signup country differed; the failure event is sent
        // only on a first attempt.
        if (!isRetry) {
            AnalyticsUtil.trackEvent("automatic_org_creation_failed", "organization_creation", null)
        }
    }
}
