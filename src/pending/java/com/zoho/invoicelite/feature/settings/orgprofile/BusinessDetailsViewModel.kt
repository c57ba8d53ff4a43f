/*
 * Holds the state of a business-profile settings form and fills its option lists through
 * background tasks. Construction restores the profile from the saved-state handle, then launches
 * the sync, settings, refresh and tax-list tasks and an initial-load coroutine.
 * handleSuccessResult branches on the same integer IDs that are passed to launchTask: some
 * branches write one of the option-list flows, and others rewrite the profile inside the shared
 * state. handleAction and reduce, which turns each BusinessDetailsAction into a copied state, are
 * the other two writers of that state. Every state write uses one loop: read the current value,
 * build a copy, and repeat until c(state, newState) returns true.
 */
package com.zoho.invoicelite.feature.settings.orgprofile

import a5.y_2
import ag.i_2
import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import bd.BaseViewModel
import com.zoho.accounts.zohoaccounts.f1_2
import com.zoho.util.StringUtils
import eg.d_2
import gf.s_2
import id.SignupRepository
import jb.ViewModelHost
import s.g_2
import tb.PickedValue
import tc.ChoiceSelection
import tc.TaxSelection
import xb.Currency
import xb.NamedValue
import xb.OrgProfile
import xd.FetchTaxTask
import xd.InitialLoadTask
import xd.LoadDetailsTask
import xd.LoadSettingsTask
import xd.RefreshTask
import xd.ResetTaxTask
import xd.SettingsState
import xd.SettingsSyncTask
import xd.SyncTaxTask
import yc.PreferenceRepository
import yd.BusinessDetailsAction

/**
 * signupRepository feeds the date-format lookup, and preferenceRepository supplies the tax type
 * and the tax-registered flag used by the result branches.
 */
class BusinessDetailsViewModel (
    val signupRepository: SignupRepository,
    val preferenceRepository: PreferenceRepository,
    var savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * details and showMessage are restored from savedStateHandle under KEY_DETAILS and
     * SHOULD_SHOW_DATE_SEPARATOR. When nothing was saved, they fall back to an empty OrgProfile
     * and false.
     */
    val uiStateFlow = com.airbnb.lottie.d_2.b(
        SettingsState (
            details = savedStateHandle[KEY_DETAILS] ?: OrgProfile(),
            showMessage = savedStateHandle[SHOULD_SHOW_DATE_SEPARATOR] ?: false,
        )
    )
    /**
     * Writes go to the ...Flow fields, while lookups such as findFormatLabel and the init check
     * read the paired fields made by f1_2.j.
     */
    val uiState = f1_2.j(uiStateFlow)

    /**
     * This starts empty, so findDateFormatLabel returns an empty string until the ID 7 branch
     * stores a list.
     */
    val dateFormatsFlow = com.airbnb.lottie.d_2.b<List<Currency?>?>(emptyList())
    val dateFormats = f1_2.j(dateFormatsFlow)

    val currenciesFlow = com.airbnb.lottie.d_2.b<List<NamedValue?>?>(emptyList())
    val currencies = f1_2.j(currenciesFlow)


    /**
     * getDateFormats derives its fallback region from this list when it is given no region name.
     */
    val taxRegionsFlow = com.airbnb.lottie.d_2.b<List<String?>?>(emptyList())
    val taxRegions = f1_2.j(taxRegionsFlow)

    val industriesFlow = com.airbnb.lottie.d_2.b<List<NamedValue?>?>(emptyList())
    val industries = f1_2.j(industriesFlow)

    /**
     * Until this list arrives, findFormatLabel and findFormatValue return an empty string for any
     * input, and the ID 1 branch keeps the raw fiscal year.
     */
    val fiscalYearsFlow = com.airbnb.lottie.d_2.b<List<NamedValue?>?>(emptyList())
    val fiscalYears = f1_2.j(fiscalYearsFlow)

    val timeZonesFlow = com.airbnb.lottie.d_2.b<List<NamedValue?>?>(emptyList())
    val timeZones = f1_2.j(timeZonesFlow)

    /**
     * This is read from preferences when the view model is built, and getTaxReturnType and the ID
     * 1 and 11 branches test this stored value.
     */
    var orgTaxType = preferenceRepository.getTaxType()

    init {
        // The settings sync (ID 1) is launched only when the restored profile has an empty or null
        // name. The three loads after it are launched every time.
        if (TextUtils.isEmpty(uiState.value.details?.name))
            launchTask(SETTINGS_SYNC_TASK_ID, true, SettingsSyncTask(this, null))
        launchTask(LOAD_SETTINGS_TASK_ID, false, LoadSettingsTask(this, null))
        launchTask(REFRESH_TASK_ID, false, RefreshTask(this, null))
        launchTask(FETCH_TAX_TASK_ID, false, FetchTaxTask(this, null))
        // This coroutine is started through f1_2.V rather than launchTask, so it carries none of
        // the integer task IDs.
        f1_2.V(y_2.h(this), null, 0, InitialLoadTask(this, null), 3)
    }

    companion object {
        const val KEY_DETAILS: String = "details"
        const val SHOULD_SHOW_DATE_SEPARATOR = "should_Show_date_separator"
        /**
         * These IDs are compared against in handleSuccessResult. IDs 3, 4, 7, 8, 9, 10, 11 and 12
         * appear there only as bare numbers, so any change must keep both sides in step.
         */
        private const val SETTINGS_SYNC_TASK_ID: Int = 1
        private const val FETCH_TAX_TASK_ID: Int = 6
        private const val LOAD_SETTINGS_TASK_ID: Int = 2
        private const val REFRESH_TASK_ID: Int = 5

        // Maps the organisation's tax type to its tax return key
        @JvmStatic
        fun getTaxReturnType(model: BusinessDetailsViewModel): String {
            // The key comes from g_2.b applied to the stored tax type, not from orgTaxType
            // directly. Results 0, 1, 3 and 4 share vat_return, and unlisted results such as 5, 11
            // or 13 give an empty string.
            return when (g_2.b(model.orgTaxType)) {
                0, 1, 3, 4 -> "vat_return"
                2 -> "us_tax_return"
                6 -> "in_gst_return"
                7 -> "au_gst_return"
                8 -> "uae_vat_return"
                9 -> "saudi_arabia_vat_return"
                10 -> "bahrain_vat_return"
                12 -> "oman_vat_return"
                14 -> "mexico_vat_return"
                15 -> "kenya_vat_return"
                else -> ""
            }
        }
    }


    override fun setLoadingState(
        isError: Boolean,
        isLoading: Boolean,
    ) {
        if (isError) {
            // Each pass rereads uiStateFlow.value and rebuilds the copy from it. The loop ends
            // only when c(state, newState) returns true.
            do {
                val state = uiStateFlow.value
                val newState = state.copy (isLoading = isLoading)
            } while (!uiStateFlow.c(state, newState))
        }
    }

    /**
     * Branches on the listener ID: 9 and 10 also clear isProcessing, 12 only clears the dialog
     * flag and flips eventFlag, and every other ID just stores action.value as settingsDetails.
     */
    override fun handleAction(action: ViewModelHost.Action, resultListener: Int) {
        when (resultListener) {
            9, 10 -> {
                do {
                    val state = uiStateFlow.value
                    val newState = state.copy (isProcessing = false, settingsDetails = action.value)
                } while (!uiStateFlow.c(state, newState))
            }
            12 -> {
                val message = action.value.message
                x9.a_2.q
                x9.a_2.a_3.a()
                do {
                    val state = uiStateFlow.value
                    // Flipping eventFlag makes the new state differ from the old one in at least
                    // that field, even when showDialogMessage was already false.
                    val newState = state.copy (showDialogMessage = false, eventFlag = !state.eventFlag)
                } while (!uiStateFlow.c(state, newState))
            }
            else -> {
                do {
                    val state = uiStateFlow.value
                    val newState = state.copy (settingsDetails = action.value)
                } while (!uiStateFlow.c(state, newState))
            }
        }
    }

    override suspend fun handleSuccessResult(
        result: ViewModelHost.Result<*>,
        resultListener: Int,
    ) {
        val value = result.value
        when (resultListener) {
            LOAD_SETTINGS_TASK_ID -> {
                // A value of any other type makes the cast give null. The list flow is then set to
                // null rather than left as it was.
                val listSource = value as? d_2<*>
                taxRegionsFlow.value = listSource?.let { f1_2.z(it) as List<String?> }

                // This passes the date format held in the current details. If that format is null
                // or empty, getDateFormats falls back to the tax-region list set on the line
                // above.
                getDateFormats(uiState.value.details?.dateFormat)
            }

            SETTINGS_SYNC_TASK_ID -> {
                val details = value as? OrgProfile
                val dateFormat = details?.dateFormat

                // The synced profile's date format and country drive two follow-up loads:
                // getDateFormats (ID 3) and loadDetails (ID 4).
                getDateFormats(dateFormat)
                loadDetails(details?.address?.country)

                if (orgTaxType == 2 || orgTaxType == 1) {
                    // reset tax registration number
                    launchTask(7, false, ResetTaxTask(this, "", null))
                }

                // For tax type 3, the synced taxInfo keeps every field except taxRegistered, which
                // is replaced by the stored preference. Other types keep the synced taxInfo as it
                // is, null included.
                val taxInfo = when (orgTaxType) {
                    // registered flag comes from preferences for this tax type
                    3 -> {
                        details?.taxInfo?.copy(taxRegistered = preferenceRepository.isTaxRegistered())
                    }
                    else -> details?.taxInfo
                }

                do {
                    val state = uiStateFlow.value
                    // The fiscal year becomes its label only if the fiscal-year list has loaded;
                    // before that the raw value is kept. A null synced profile sets details to
                    // null.
                    val newState = state.copy(
                        details = details?.copy(fiscalYear = if (fiscalYears.value.isNullOrEmpty()) details.fiscalYear
                            else findFormatLabel(details.fiscalYear),
                            taxInfo = taxInfo))
                } while (!uiStateFlow.c(state, newState))
            }

            FETCH_TAX_TASK_ID -> {
                val listSource = value as? d_2<*>
                timeZonesFlow.value = listSource?.let { f1_2.z(it) as List<NamedValue?> }
            }

            REFRESH_TASK_ID -> {
                val listSource = value as? d_2<*>
                fiscalYearsFlow.value = listSource?.let { f1_2.z(it) as List<NamedValue?> }
                do {
                    val state = uiStateFlow.value
                    // An entry whose value equals the stored fiscal year replaces it with that
                    // entry's label. With no matching entry, the fiscal year becomes an empty
                    // string.
                    val fiscalYearLabel = findFormatLabel(state.details?.fiscalYear)
                    val logMessage = state.details?.timeZone + " " + fiscalYearLabel
                    x9.a_2.q
                    x9.a_2.a_3.a()
                    val newState = state.copy(details = state.details?.copy(fiscalYear = fiscalYearLabel))
                } while (!uiStateFlow.c(state, newState))
            }

            // IDs 9 and 10 differ only in the isUpdated flag they set: false here and true for 9.
            // Both clear isProcessing and store the picked value, or null when the result is not a
            // PickedValue.
            10 -> {
                val pickedValue = value as? PickedValue
                do {
                    val state = uiStateFlow.value
                    val newState = state.copy(
                        details = state.details?.copy(isUpdated = false),
                        isProcessing = false,
                        selectedValue = pickedValue?.value)
                } while (!uiStateFlow.c(state, newState))
            }

            3 -> {
                val listSource = value as? d_2<*>
                currenciesFlow.value = listSource?.let { f1_2.z(it) as List<NamedValue?> }

            }

            // A ChoiceSelection result clears the dialog flag and flips eventFlag, and stores the
            // chosen value or null.
            8 -> {
                val choiceSelection = value as? ChoiceSelection
                do {
                    val state = uiStateFlow.value
                    val newState = state.copy(
                        showDialogMessage = false,
                        eventFlag = !state.eventFlag,
                        selectedValue = choiceSelection?.value)
                } while (!uiStateFlow.c(state, newState))

            }

            9 -> {
                val pickedValue = value as? PickedValue
                do {
                    val state = uiStateFlow.value
                    val newState = state.copy(
                        details = state.details?.copy(isUpdated = true),
                        isProcessing = false,
                        selectedValue = pickedValue?.value)
                } while (!uiStateFlow.c(state, newState))
            }

            11 -> {
                val taxSelection = value as? TaxSelection
                // This is set only when the sync task is started, and is then copied into
                // showDialogMessage. The ID 12 branch later sets that flag back to false.
                var needSavetoLocal = false
                // Indian GST: sync the tax option while no registration number is set
                if (orgTaxType == 7) {
                    val current = uiState.value.details
                    val taxRegistrationNumber = current?.taxInfo?.taxRegisteredNumber
                    // The sync starts only when the tax type is 7, the registration number is null
                    // or passes i_2.t, and the chosen option is marked applicable. A null option
                    // counts as not applicable.
                    if (taxRegistrationNumber == null || i_2.t(taxRegistrationNumber)) {
                        if (taxSelection?.option?.isApplicable == true) {
                            launchTask(12, true, SyncTaxTask(this, null))
                            needSavetoLocal = true
                        }
                    }
                }

                do {
                    val state = uiStateFlow.value
                    // taxOption is stored whether or not the sync started. If details or taxInfo
                    // is null, the safe-call copies leave it null and the option is dropped.
                    val newState = state.copy(
                        details = state.details?.copy(
                            taxInfo = state.details.taxInfo?.copy(taxOption = taxSelection?.option?.value)),
                        showDialogMessage = needSavetoLocal,
                        eventFlag = !state.eventFlag)
                } while (!uiStateFlow.c(state, newState))
            }

            7 -> {
                val listSource = value as? d_2<*>
                dateFormatsFlow.value = listSource?.let { f1_2.z(it) as List<Currency?> }

            }

            // This mirrors ID 12 in handleAction: the dialog flag is cleared and eventFlag is
            // flipped.
            12 -> {
                val pickedValue = value as? PickedValue
                x9.a_2.q
                x9.a_2.a_3.a()
                do {
                    val state = uiStateFlow.value
                    val newState = state.copy(showDialogMessage = false, eventFlag = !state.eventFlag)
                } while (!uiStateFlow.c(state, newState))
            }

            4 -> {
                val listSource = value as? d_2<*>
                industriesFlow.value = listSource?.let { f1_2.z(it) as List<NamedValue?> }
            }

        }
    }

    /**
     * This returns the name of the first date format whose code matches s under i_2.s. An unloaded
     * list or no match gives an empty string rather than null.
     */
    fun findDateFormatLabel(s: String?): String? {
        val dateFormats = dateFormats.value
        if (dateFormats != null) {
            for (dateFormat in dateFormats) {
                if (i_2.s(dateFormat?.code, s, false)) {
                    return dateFormat?.name
                }
            }
        }
        return ""
    }

    /**
     * Both branches launch ID 3. An empty or null region name falls back to s_2.w0 over the
     * tax-region list, or to an empty string when that list is null.
     */
    fun getDateFormats(regionName: String?) {
        if (StringUtils.isNotEmpty(regionName)) {
            launchTask(3, false) {
                signupRepository.fetchDateFormats(regionName)
            }
        } else {
            launchTask(3, false) {
                signupRepository.fetchDateFormats(taxRegions.value?.let { s_2.w0(0, it) as String? } ?: "")
            }
        }
    }

    /**
     * Walks the fiscal-year list from label to value, the reverse of findFormatLabel. A null list
     * or no match returns an empty string.
     */
    fun findFormatValue(s: String?): String? {
        fiscalYears.value?.let { fiscalYears ->
            for (fiscalYear in fiscalYears) {
                if (i_2.s(fiscalYear?.label, s, false)) {
                    return fiscalYear?.value
                }
            }
        }
        return ""
    }

    /**
     * For example, an entry whose value is v makes findFormatLabel(v) return that entry's label,
     * and an unknown v returns an empty string.
     */
    fun findFormatLabel(value: String?): String? {
        fiscalYears.value?.let { fiscalYears ->
            for (fiscalYear in fiscalYears) {
                if (i_2.s(fiscalYear?.value, value, false)) {
                    return fiscalYear?.label
                }
            }
        }
        return ""
    }

    /**
     * Each action replaces one field of the copied state. Edits to the company name, address line,
     * tax number and email also reset their matching error entry to null.
     */
    fun reduce(action: BusinessDetailsAction) {
        do {
            val state = uiStateFlow.value
            val newState = when (action) {
                is BusinessDetailsAction.CompanyNameChanged -> {
                    state.copy(
                        details = state.details?.copy(companyName = action.value),
                        errors = state.errors.copy(companyNameError = null))
                }
                is BusinessDetailsAction.AddressChanged -> {
                    // When details or address is null, the safe-call copies leave it null, so
                    // address edits have no effect until a profile is present.
                    state.copy(
                        details = state.details?.copy(
                            address = state.details.address?.copy(addressLine1 = action.value)),
                        errors = state.errors.copy(addressError = null)
                    )
                }
                is BusinessDetailsAction.MessageChanged -> {
                    // MessageChanged updates the profile message and the top-level showMessage
                    // flag in the same copy.
                    state.copy(
                        details = state.details?.copy(message = action.value),
                        showMessage = action.message)
                }
                is BusinessDetailsAction.SettingChanged -> {
                    state.copy(
                        details = state.details?.copy(name = action.value))
                }
                is BusinessDetailsAction.RegionChanged -> {
                    state.copy(
                        details = state.details?.copy(
                            address = state.details.address?.copy(
                                country = action.value)
                        )
                    )
                }
                is BusinessDetailsAction.ErrorChanged -> {
                    state.copy(error = action.value)
                }
                is BusinessDetailsAction.TaxNumberChanged -> {
                    // A non-empty number sets taxRegistered to true, and an emptied one sets it to
                    // false. This means both TaxNumberChanged and TaxRegistrationChanged can
                    // change that flag.
                    state.copy(
                        details = state.details?.copy(
                            taxInfo = state.details.taxInfo?.copy(
                                taxRegistered = StringUtils.isNotEmpty(action.value),
                                taxRegisteredNumber = action.value)
                        ), errors = state.errors.copy(taxNumberError = null)
                    )
                }
                is BusinessDetailsAction.TaxRegistrationChanged -> {
                    state.copy(
                        details = state.details?.copy(
                            taxInfo = state.details.taxInfo?.copy(
                                taxRegistered = action.value)
                        )
                    )
                }
                is BusinessDetailsAction.StreetChanged -> {
                    state.copy(
                        details = state.details?.copy(
                            address = state.details.address?.copy(
                                street = action.value)
                        )
                    )
                }
                is BusinessDetailsAction.CityChanged -> {
                    state.copy(
                        details = state.details?.copy(
                            address = state.details.address?.copy(
                                city = action.value)
                        )
                    )
                }
                is BusinessDetailsAction.WebsiteChanged -> {
                    state.copy(
                        details = state.details?.copy(fiscalYear = action.value),
                        errors = state.errors.copy(fiscalYearError = null)
                    )
                }
                is BusinessDetailsAction.PostalCodeChanged -> {
                    state.copy(
                        details = state.details?.copy(
                            address = state.details.address?.copy(
                                zipCode = action.value)
                        )
                    )
                }
                is BusinessDetailsAction.SelectionChanged -> {
                    state.copy(selection = action.value)
                }
                is BusinessDetailsAction.EmailChanged -> {
                    state.copy(
                        details = state.details?.copy(
                            taxInfo = state.details.taxInfo?.copy(
                                email = action.value)
                        ), errors = state.errors.copy(emailError = null)
                    )
                }
                is BusinessDetailsAction.DateFormatChanged -> {
                    state.copy(
                        details = state.details?.copy(dateFormat = action.value))
                }
            }
        } while (!uiStateFlow.c(state, newState))
    }

    /**
     * Starts ID 4, whose result fills industriesFlow. The ID 1 branch calls this with the synced
     * country.
     */
    fun loadDetails(data: String?) {
            launchTask(4, false, LoadDetailsTask(this, data, null))
    }


}
